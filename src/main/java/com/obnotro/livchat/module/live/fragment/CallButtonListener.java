/*
 * Click handler shared by the ring screen's two buttons, chosen by kind: 0 answers, and any other
 * value declines. Both paths first remove the 12-second ring timeout. Declining has two outcomes,
 * picked by whether the ring animation is still visible. While it is visible, the call is finished
 * as a reject. Once startConnect has hidden it, a cancel event with price, timing and source
 * details is logged and the call fragment's connection is cancelled.
 */
package com.obnotro.livchat.module.live.fragment;

import android.view.View;

import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import androidx.collection.ArrayMap;

import com.obnotro.livchat.module.live.LiveHelper;

public final class CallButtonListener implements View.OnClickListener {
    public final int kind;
    public final BaseRingFragment target;

    public CallButtonListener(BaseRingFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        BaseRingFragment target = this.target;
        switch (this.kind) {
            case 0: { // answer
                // Answer is ignored until the call fragment is attached. In that case the timeout
                // stays posted and still ends the call at 12 seconds.
                if (target.callFragment != null && target.callFragment.isAdded()) {
                    target.handler.removeCallbacks(target.timeoutTask);
                    target.trackAnswerClick();
                    target.startConnect();
                }
                return;
            }
            default: { // decline
                target.handler.removeCallbacks(target.timeoutTask);
                // The animation view's visibility tells whether startConnect has run yet, since
                // startConnect hides it.
                if (target.binding.animationView.getVisibility() == View.VISIBLE) {
                    if (target.callFragment != null) {
                        target.callFragment.eventParams.put("error_reason", target.cancelReason);
                    }
                    target.finishCall(6, "reject");
                } else if (target.callFragment != null) {
                    // Milliseconds since the call fragment's connectStartTime. For example, a
                    // start at 1000 and a tap at 4500 give 3500.
                    long connectTime = System.currentTimeMillis() - target.callFragment.connectStartTime;
                    String targetJid = target.callFragment.peerId;
                    String source = target.callFragment.entrySource;
                    boolean coinsEnough = LiveHelper.isVipOrHasBalance(target.callFragment.price);
                    String root = target.callFragment.getRootSource();
                    String sessionId = target.callFragment.getSessionId();
                    ArrayMap params = AnalyticsEvents.newParams();
                    params.put("jid", AccountManager.getCurrentJid());
                    params.put("target_jid", targetJid);
                    params.put("price", String.valueOf(target.callFragment.price));
                    params.put("connect_time", connectTime);
                    params.put("coins_enough", String.valueOf(coinsEnough));
                    params.put("source", source);
                    params.put("root", root);
                    params.put("call_sid", sessionId);
                    AnalyticsEvents.sendEvent("event_video_chat_connect_click_cancel", params);
                    target.callFragment.cancelCall();
                    target.callFragment.eventParams.put("error_reason", target.cancelReason);
                }
                return;
            }
        }
    }
}
