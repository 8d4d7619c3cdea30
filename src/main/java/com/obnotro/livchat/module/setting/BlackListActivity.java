/*
 * Shows a recycler list under a toolbar titled with the blocked_list string, drawn edge to edge
 * with transparent status and navigation bars. It shows an empty-state text when there is no data
 * and logs a show event once the view is built. Closing it plays a slide-out transition to the
 * right.
 */
package com.obnotro.livchat.module.setting;

import androidx.activity.SystemBarStyle;
import androidx.activity.EdgeToEdge;

import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.dialog.PermissionDialogView;
import com.obnotro.livchat.module.like.ItemFactory;
import com.obnotro.livchat.utility.UIHelper;

import app.analytics2.AnalyticsEvents;

import app.content.TaggedDelegate;

import app.databinding.RecyclerToolbarBinding;

public class BlackListActivity extends VideoChatActivity<RecyclerToolbarBinding> {

    public PermissionDialogView dialog;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public final void setupEdgeToEdge() {
        super.setupEdgeToEdge();
        // one system bar style for both status and navigation bars
        SystemBarStyle barStyle = SystemBarStyle.auto(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT);
        EdgeToEdge.enable(this, barStyle, barStyle);
    }

    @Override
    public final void initView() {

        binding.toolbar.setTbTitle(R.string.blocked_list);
        // The bottom system bar inset is applied to the inner RecyclerView rather than the root,
        // because the window is drawn edge to edge.
        UIHelper.applyBottomSystemBarInsetPadding(binding.recyclerView.getRecyclerView());
        binding.recyclerView.init(new TaggedDelegate(this, 25), new ItemFactory(this, 2));
        binding.recyclerView.setEmptyText(R.string.data_empty_tips);
        AnalyticsEvents.logSimpleEvent("event_block_list_show");
    }

    @Override
    public final void finish() {
        super.finish();
        // This runs after super.finish() so the given pair replaces the default exit transition:
        // the previous screen slides in from the left while this one leaves to the right.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }
}
