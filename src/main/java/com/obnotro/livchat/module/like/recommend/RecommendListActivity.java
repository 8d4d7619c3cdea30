/*
 * Hosts the friend-recommendation dialog over an edge-to-edge container layout. It takes the
 * recommendation response from the "Resp" extra and passes it to the dialog as its argument under
 * the same key, then shows the dialog. When the extra is absent, nothing is shown.
 */
package com.obnotro.livchat.module.like.recommend;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.SystemBarStyle;
import androidx.activity.EdgeToEdge;
import androidx.fragment.app.FragmentManager;

import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.protocol.nano.VCProto;

import app.databinding.SingleFrameBinding;
import app.friend.recommend.FriendRecommendDialog;
import app.wrap.TaggedDelegate;

public class RecommendListActivity extends VideoChatActivity<SingleFrameBinding> {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void registerBackCallback() {
        super.registerBackCallback();
        // Transparent status and navigation bars let content draw behind the system bars.
        SystemBarStyle barStyle = SystemBarStyle.auto(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT);
        EdgeToEdge.enable(this, barStyle, barStyle);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    public final void setupViews() {
        Intent intent = getIntent();
        // No intent or no response extra leaves the activity with an empty container.
        if (intent == null || !intent.hasExtra("Resp")) {
            return;
        }
        VCProto.RecommendFriendListResponse resp = (VCProto.RecommendFriendListResponse) intent.getParcelableExtra("Resp");
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FriendRecommendDialog friendRecommendDialog = new FriendRecommendDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("Resp", resp);
        friendRecommendDialog.setArguments(bundle);
        friendRecommendDialog.show(supportFragmentManager, FriendRecommendDialog.class.getSimpleName());
        // This is assigned right after show() on the main thread, so it is in place before the
        // dialog can be dismissed.
        friendRecommendDialog.dismissListener = new TaggedDelegate(this, 17);
    }
}
