package com.obnotro.livchat.module.live.fragment;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.live.LiveHelper;

/**
 * What the call screen does with a VIP chat notice of the hub (VideoCallFragment.onVipCall posts
 * it on the main thread), by CallStatusSwitchMap's case numbers: an accepted VIP chat starts its
 * charging, a refused one closes a pending request dialog, and a request asks the user, whose
 * answer goes back through FragmentCallbackDispatcher kind 0 (respondVipChat).
 */
public final class VipCallRunnable implements Runnable {
    public final VideoCallFragment fragment;
    public final Call.VipCallStatus status;

    public VipCallRunnable(VideoCallFragment fragment, Call.VipCallStatus status) {
        this.fragment = fragment;
        this.status = status;
    }

    @Override
    public final void run() {
        VideoCallFragment target = this.fragment;
        switch (CallStatusSwitchMap.$SwitchMap$co$chatsdk$xmpp$webrtc$xmpp$Call$VipCallStatus[this.status.ordinal()]) {
            case 1:
                XMPPCallManager.shared().startVipCallCharge(target.getSessionId());
                return;
            case 2:
                if (target.pendingDialog != null && target.pendingDialog.isShowing()) {
                    target.pendingDialog.dismiss();
                }
                return;
            case 3: {
                Activity activity = target.getActivity();
                // One request is asked at a time, and only while the screen is alive.
                if (!LiveHelper.isActivityAlive(activity)
                        || (target.pendingDialog != null && target.pendingDialog.isShowing())) {
                    return;
                }
                FragmentCallbackDispatcher answer = new FragmentCallbackDispatcher(target, 0);
                target.pendingDialog = new AlertDialog.Builder(activity)
                        .setMessage(R.string.vip_chat_request)
                        .setPositiveButton(R.string.vip_chat_accept, (dialog, which) -> answer.onResult(Boolean.TRUE))
                        .setNegativeButton(R.string.vip_chat_decline, (dialog, which) -> answer.onResult(Boolean.FALSE))
                        .setCancelable(false)
                        .create();
                target.pendingDialog.show();
                return;
            }
            default:
        }
    }
}
