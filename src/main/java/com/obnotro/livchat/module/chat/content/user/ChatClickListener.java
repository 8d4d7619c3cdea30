package com.obnotro.livchat.module.chat.content.user;

import android.view.View;

import androidx.fragment.app.FragmentActivity;


import com.obnotro.livchat.module.billing.ui.coin.BuyCoinFragment;
import com.obnotro.livchat.utility.UIHelper;

import vip.subscription.VipSubscribeDialog;

/**
 * The chat screen's buttons (MessageUserFragment): kind 0 is the video-call button (iv_video_call),
 * kinds 1 to 3 are the free-message banner's VIP button (btn_vip), close button (close) and coin
 * button (tv_get_coin).
 */
public final class ChatClickListener implements View.OnClickListener {
    public final MessageUserFragment fragment;
    public final int kind;

    public ChatClickListener(MessageUserFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        MessageUserFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                fragment.startVideoChat(fragment.chatRoomType);
                return;
            case 1: {
                // The VIP offer takes the chat's story step and id, as its arguments name them.
                FragmentActivity activity = fragment.getActivity();
                if (UIHelper.isActivityAlive(activity)) {
                    VipSubscribeDialog dialog = VipSubscribeDialog.newInstance(fragment.source, fragment.getRoot(),
                            String.valueOf(fragment.step), fragment.storyId);
                    dialog.show(fragment.getChildFragmentManager(), VipSubscribeDialog.class.getSimpleName());
                }
                return;
            }
            case 2:
                // Closed for this screen: updateFreeMessageBanner no longer shows it.
                fragment.freeMsgsEnabled = false;
                if (fragment.binding != null) {
                    fragment.binding.stickerPanel.getRoot().setVisibility(View.GONE);
                }
                return;
            default: {
                FragmentActivity activity = fragment.getActivity();
                if (UIHelper.isActivityAlive(activity)) {
                    BuyCoinFragment buyCoin = BuyCoinFragment.newInstance(fragment.source, fragment.getPageName(), false);
                    buyCoin.show(fragment.getChildFragmentManager(), BuyCoinFragment.class.getSimpleName());
                }
                return;
            }
        }
    }
}
