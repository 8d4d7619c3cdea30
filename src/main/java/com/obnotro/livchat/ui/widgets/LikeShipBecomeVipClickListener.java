/*
 * Handles the become-VIP button in a LikeShipEmptyView. It logs the tap and finds the hosting
 * activity. If that activity is alive and is an AppCompatActivity, it shows a VIP subscription
 * dialog whose source tells whether the list is the user's own likes or the likes they received.
 */
package com.obnotro.livchat.ui.widgets;

import app.analytics2.AnalyticsEvents;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obnotro.livchat.module.live.fragment.LiveDialogFragment;
import com.obnotro.livchat.utility.UIHelper;

import vip.subscription.VipSubscribeDialog;

public class LikeShipBecomeVipClickListener implements View.OnClickListener {
    private final LikeShipEmptyView likeShipEmptyView;

    public LikeShipBecomeVipClickListener(LikeShipEmptyView likeShipEmptyView) {
        this.likeShipEmptyView = likeShipEmptyView;
    }

    @Override
    public void onClick(View v) {
        // The event is sent before any checks, so it is logged even when no dialog opens.
        AnalyticsEvents.sendEvent("event_become_vip_button_click", AnalyticsEvents.params("source", "like_me"));

        Activity activity = UIHelper.getActivityFromView(likeShipEmptyView.mBinding.getRoot());
        // A missing or dead activity cannot host a dialog, so the click stops here.
        if (!UIHelper.isActivityAlive(activity)) {
            return;
        }

        if (activity instanceof AppCompatActivity) {
            LiveDialogFragment dialog = VipSubscribeDialog.newInstance("like_me_user_click", likeShipEmptyView.isILike ? "i_like" : "like_me",null,null);
            // The dialog's simple class name is used as its fragment tag.
            dialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), dialog.getClass().getSimpleName());
        }
    }
}
