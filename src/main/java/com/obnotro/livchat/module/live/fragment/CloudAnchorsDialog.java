/*
 * Dialog offering a horizontal list of other anchors, built from the jids in the
 * extra_cloud_anchors argument. onCreateView turns each jid into a bare AnchorProfile. With none,
 * it dismisses at once; otherwise it sets up the list and passes the profiles to a PooledTask that
 * runs when the content layout is about to draw. AccountInfoUpdater later fills charms and prices
 * into the adapter's items. Tapping an item starts a call to that anchor.
 */
package com.obnotro.livchat.module.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.BaseListAdapter;
import app.analytics2.AnalyticsEvents;
import app.anchor.AnchorProfile;
import app.databinding.RecyclerContentBinding;
import app.task.PooledTask;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.camera.SpacingItemDecoration;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class CloudAnchorsDialog extends LiveDialogFragment implements View.OnClickListener {
    public static final int defaultMode = 0;
    public RecyclerContentBinding binding;
    /**
     * Null until onCreateView finds at least one jid. AccountInfoUpdater reads its items and calls
     * notifyDataSetChanged on it.
     */
    public BaseListAdapter cloudAnchorAdapter;
    /**
     * A tap on one of the offered anchors calls that anchor (at its price, with this dialog's
     * source and root) and closes the dialog.
     */
    public final com.obnotro.livchat.ui.widgets.ItemClickCallback dismissHandler = item -> {
        // The call uses the anchor's videoChatPrice, which is whatever AccountInfoUpdater set, or
        // a bare profile's value if no account data arrived. The dialog is dismissed even when no
        // activity is attached.
        AnchorProfile anchor = (AnchorProfile) item;
        Bundle args = getArguments();
        if (getActivity() != null) {
            com.obnotro.livchat.module.live.LiveActivity.startCallActivity(getActivity(), anchor.jid, LiveHelper.getSourceFromBundle(args),
                    getFragmentManager(), args == null ? null : args.getString("root"), true, anchor.videoChatPrice);
        }
        dismissAllowingStateLoss();
    };

    @Override
    public final void show(FragmentManager manager, String tag) {
        // The dialog is shown only when no visible fragment is tagged "s". The tag passed in is
        // used for the show itself.
        Fragment fragment = manager.findFragmentByTag("s");
        if (fragment == null || !fragment.isVisible()) {
            super.show(manager, tag);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            AnalyticsEvents.logSourceEvent("event_click_close_cloud_anchors", LiveHelper.getSourceFromBundle(getArguments()));
            dismissAllowingStateLoss();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (RecyclerContentBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_cloud_anchors, container, false);
        applyDialogWindow();
        String source = LiveHelper.getSourceFromBundle(getArguments());
        Bundle bundle = getArguments();
        List<String> jids = null;
        if (bundle != null) {
            ArrayList<String> cloudAnchors = bundle.getStringArrayList("extra_cloud_anchors");
            // A missing or empty list leaves jids null. The dialog then dismisses itself but still
            // returns the inflated view.
            if (cloudAnchors != null && !cloudAnchors.isEmpty()) {
                jids = cloudAnchors;
            }
        }
        List<AnchorProfile> currentJids = new ArrayList<>();
        if (jids != null && !jids.isEmpty()) {
            for (String jid : jids) {
                currentJids.add(new AnchorProfile(jid));
            }
        }
        if (currentJids.isEmpty()) {
            dismissAllowingStateLoss();
        } else {
            this.cloudAnchorAdapter = new BaseListAdapter();
            // horizontal list
            this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
            int spacing = DeviceUtils.dipToPixels(App.instance, 10);
            SpacingItemDecoration itemDecoration = new SpacingItemDecoration(1);
            itemDecoration.spacing = spacing;
            this.binding.recyclerView.addItemDecoration(itemDecoration);
            // The profiles reach the adapter through a PooledTask with tag 16, run from a pre-draw
            // callback on contentLayout, not here.
            UIHelper.onViewPreDrawCallback(this.binding.contentLayout, new PooledTask(this, currentJids, 16, false));
            // Back presses and outside taps do not close it. The close click and choosing an
            // anchor do.
            setCancelable(false);
            // The time-out title is used when the source contains source_time_out_ or
            // source_user_cancel_. Any other source gets the regular title.
            this.binding.subtitleText.setText((!source.contains("source_time_out_") && !source.contains("source_user_cancel_")) ? R.string.cloud_anchors_title : R.string.cloud_anchors_dialog_title_time_out);
            this.binding.imageView.setOnClickListener(this);
            AnalyticsEvents.logSourceEvent("event_show_cloud_anchors", LiveHelper.getSourceFromBundle(getArguments()));
        }
        return this.binding.getRoot();
    }
}
