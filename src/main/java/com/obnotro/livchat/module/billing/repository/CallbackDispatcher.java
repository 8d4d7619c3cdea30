/*
 * Routes one result callback to one of three actions, chosen by the integer type given with the
 * target at construction. Type 0 treats the target as a SkuRepository: a main info response with
 * status 1 rebuilds the sku items and asks the Google Pay channel to query sku details. Type 1
 * treats the target as a HomeActivity and starts the upgrade service once a non-null profile
 * arrives while the activity is alive. Every other type passes the target as a Runnable, with the
 * result as a Boolean, to VideoChatInputView.runEmojiCallback. The target's class must match the
 * type, or the cast throws ClassCastException.
 */
package com.obnotro.livchat.module.billing.repository;

import android.content.Intent;

import com.obnotro.livchat.model.UserProfile;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.live.view.VideoChatInputView;
import com.obnotro.livchat.module.upgrade.UpgradeIntentService;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.ResultCallback;
import com.obnotro.livchat.utility.UIHelper;

import app.billing.channel.GooglePayChannel;

public final class CallbackDispatcher implements ResultCallback {
    public final int type;
    public final Object target;

    public CallbackDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onResult(Object obj) {
        Object resultListener = this.target;
        switch (this.type) {
            case 0:
                SkuRepository skuRepository = (SkuRepository) resultListener;
                VCProto.MainInfoResponse mainInfoResponse = (VCProto.MainInfoResponse) obj;
                // Only a non-null response with status 1 refreshes; a null or any other status
                // returns without touching the repository.
                if (mainInfoResponse != null && mainInfoResponse.status == 1) {
                    skuRepository.refreshSkus();
                    // The channel may be null, so the sku refresh above still runs without it.
                    GooglePayChannel googlePayChannel = skuRepository.listener;
                    if (googlePayChannel != null) {
                        googlePayChannel.querySkuDetails();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                HomeActivity homeActivity = (HomeActivity) resultListener;
                if (((UserProfile) obj) != null && UIHelper.isActivityAlive(homeActivity)) {
                    Intent intent = new Intent(homeActivity, UpgradeIntentService.class);
                    // A failure to start the service is printed and swallowed, so the callback
                    // never throws from here.
                    try {
                        homeActivity.startService(intent);
                        return;
                    } catch (Exception e10) {
                        e10.printStackTrace();
                        return;
                    }
                }
                return;
            default:
                VideoChatInputView.runEmojiCallback((Runnable) resultListener, (Boolean) obj);
                return;
        }
    }
}
