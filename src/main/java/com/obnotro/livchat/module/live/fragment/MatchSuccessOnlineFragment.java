/*
 * Shows the page for a matched anchor who is online. initViews reads the anchor from the
 * arguments, marks the app as in a call and wires the three containers to MatchClickListener codes
 * 0, 1 and 2. Code 2 leads to startCall, which makes sure the camera permissions are held,
 * requesting them under code 7 when missing, and then hands the fragment's arguments to the owning
 * LiveActivity to show its first fragment. onRequestPermissionsResult closes that loop by retrying
 * startCall after a grant.
 */
package com.obnotro.livchat.module.live.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.live.CallState;
import com.obnotro.livchat.module.live.LiveActivity;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.protocol.nano.VCProto;

import app.analytics2.AnalyticsEvents;
import app.config2.PermissionGroups;
import app.databinding.MatchPageBinding;
import app.fragment.BaseFragment2;
import com.obnotro.livchat.utility.PermissionUtils;

public class MatchSuccessOnlineFragment extends BaseFragment2<MatchPageBinding> {
    /**
     * Read from the "anchor_info" argument in initViews; while it is null startCall returns at
     * once.
     */
    public VCProto.AnchorInfo anchorInfo;
    /**
     * Set outside this class; while null, startCall stops after the permission check. It is
     * cleared in onDestroy so the activity is not held after the fragment is gone.
     */
    public LiveActivity liveActivityHolder;
    /**
     * True only while a request started by startCall is outstanding; it blocks duplicate requests
     * and lets the result handler ignore responses it did not start.
     */
    public boolean permissionRequested;

    @Override
    public final void initViews() {
        ConstraintLayout conl = ((MatchPageBinding) binding).contentLayout;
        // Captured once so every inset pass starts from the layout's own padding: with 24 px
        // padding and a 48 px bar the bottom becomes 72, and a later pass gives 72 again instead
        // of growing.
        int paddingBottom = conl.getPaddingBottom();
        ConstraintLayout contentLayout = ((MatchPageBinding) binding).contentLayout;
        OnApplyWindowInsetsListener insetsListener = (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), paddingBottom + bars.bottom);
            return insets;
        };
        ViewCompat.setOnApplyWindowInsetsListener(contentLayout, insetsListener);
        // Asks for a fresh dispatch so the listener runs even if insets were already delivered
        // before it was installed.
        ViewCompat.requestApplyInsets(((MatchPageBinding) binding).contentLayout);

        App.instance.appState.setValue(CallState.CALL);

        Bundle arguments = getArguments();
        // getArguments must be non-null here, and the anchor too, since the analytics call below
        // reads its jid.
        anchorInfo = (VCProto.AnchorInfo) arguments.getParcelable("anchor_info");
        ((MatchPageBinding) binding).overlayContainer.setOnClickListener(new MatchClickListener(this, 0));
        ((MatchPageBinding) binding).bottomContainer.setOnClickListener(new MatchClickListener(this, 1));
        ((MatchPageBinding) binding).headView.setAnchorInfo(anchorInfo);
        ((MatchPageBinding) binding).topContainer.setOnClickListener(new MatchClickListener(this, 2));
        AnalyticsEvents.sendEvent("event_matching_success_show", AnalyticsEvents.params("anchor_jid", anchorInfo.jid, "anchor_state", "other"));
    }

    @Override
    public final String getPageName() {
        throw null;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.anchor_online_layout;
    }

    public final void startCall() {
        if (anchorInfo == null || !LiveHelper.isActivityAlive(getActivity())) {
            return;
        }

        // Without camera permissions the call does not start here; it resumes from
        // onRequestPermissionsResult after a grant.
        if (!PermissionUtils.hasPermissions(requireContext(), PermissionGroups.cameraPermissions)) {
            if (!permissionRequested) {
                permissionRequested = true;
                requestPermissions(PermissionGroups.cameraPermissions, 7);
            }
            return;
        }

        if (liveActivityHolder != null) {
            VCProto.AnchorInfo anchorInfo2 = anchorInfo;
            AnalyticsEvents.logAnchorJidEvent(
                    "event_matching_success_call_click", anchorInfo2 != null ? anchorInfo2.jid : "");
            LiveActivity holder = liveActivityHolder;
            Bundle arguments = getArguments();
            LiveActivity liveActivity = holder;
            // Hand the match arguments to the activity only if it has none yet
            if (liveActivity.getIntent().getExtras() == null) {
                liveActivity.getIntent().putExtras(arguments);
            }
            liveActivity.showInitialFragment();
        }
    }

    @Override
    public final void onDestroy() {
        // The animation is cancelled before super.onDestroy, while the binding is still reachable.
        if (binding != null) {
            ((MatchPageBinding) binding).animationView.cancelAnimation();
        }
        super.onDestroy();
        liveActivityHolder = null;
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 7 matches the request in startCall; the flag filters out results for requests this
        // fragment did not make.
        if (requestCode != 7 || !permissionRequested) {
            return;
        }
        permissionRequested = false;
        if (getView() == null || !LiveHelper.isActivityAlive(getActivity())) {
            return;
        }

        if (PermissionUtils.hasPermissions(requireContext(), PermissionGroups.cameraPermissions)) {
            startCall();
        } else {
            // On denial the permissions returned by PermissionUtils.filterGranted go to the
            // activity-level request, and startCall is not retried.
            PermissionUtils.requestPermissions(
                    (AppCompatActivity) requireActivity(),
                    PermissionUtils.filterGranted(permissions, grantResults),
                    null);
        }
    }
}
