/*
 * Runs one of four steps on a VideoChatFragment, chosen by kind. Kind 0 shows the connecting bar,
 * kind 1 sets a fixed price and may start the call or request a paid-user free call, kind 2 starts
 * the call, and any other kind scrolls the included view to the bottom and pulses it. Each run
 * touches views, so it belongs on the main thread.
 */
package com.obnotro.livchat.module.live.fragment;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.utility.PageAnimatorUpdateListener;
import com.obnotro.livchat.utility.ViewAnimations;

import java.util.ArrayList;

import app.databinding.CallRoomBinding;
import freecall.PaidFreeCallState;
import app.animation.listeners.TaggedAnimatorListener;

public final class LiveUiTask implements Runnable {
    public final int kind;
    public final VideoChatFragment target;

    public LiveUiTask(VideoChatFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        VideoChatFragment target = this.target;
        switch (this.kind) {
            case 0: { // show the connecting progress
                target.binding.includedBar.countText.setText(R.string.connecting);
                target.binding.includedBar.avatarView.setVisibility(0);
                // Created once and reused on later runs. It drives matchProgress from 0 to 0.8
                // over 5000 ms.
                if (target.bounceAnimator == null) {
                    target.bounceAnimator = ValueAnimator.ofFloat(0.0f, 0.8f);
                    target.bounceAnimator.setDuration(5000);
                    target.bounceAnimator.addUpdateListener(animation -> target.binding.includedBar.matchProgress.setProgress((Float) animation.getAnimatedValue()));
                    target.bounceAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                }
                target.bounceAnimator.start();
                return;
            }
            case 1: {
                // The price is fixed at 30 before both checks, so the balance test below uses 30.
                target.price = 30;
                if (target.mediaReady) {
                    target.onCallStarted(false);
                }
                // A paid-user free call is requested only when the user is neither VIP nor able to
                // pay 30, and the feature is enabled.
                if (!LiveHelper.isVipOrHasBalance(target.price)) {
                    if (PaidFreeCallState.isPaidUserFreeCallEnabled()) {
                        target.requestPaidFreeCall();
                    }
                }
                return;
            }
            case 2: {
                target.startCall();
                return;
            }
            default: { // scroll to the bottom and pulse the included view
                ArrayList animators = target.animators;
                CallRoomBinding callRoomBinding = target.binding;
                PageTaskRunner pageTaskRunner = new PageTaskRunner(target, 1);
                int defaultMode = ViewAnimations.DEFAULT;
                callRoomBinding.includedView.scrollView.fullScroll(130);
                // Scales through the keyframes 1, 1, 1.2, 1, 1 over 1000 ms after a 500 ms delay.
                // Repeat mode 2 reverses each pass, and repeat count 2 gives three passes: about
                // 3.5 s in all.
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{1.0f, 1.0f, 1.2f, 1.0f, 1.0f});
                valueAnimator.addUpdateListener(new PageAnimatorUpdateListener(callRoomBinding, 0));
                // A TaggedAnimatorListener with tag 20 passes the animator's lifecycle events to a
                // PageTaskRunner of kind 1.
                valueAnimator.addListener(new TaggedAnimatorListener(pageTaskRunner, 20));
                valueAnimator.setStartDelay(500);
                valueAnimator.setDuration(1000);
                valueAnimator.setRepeatMode(2);
                valueAnimator.setRepeatCount(2);
                valueAnimator.start();
                // Kept in the fragment's animators list along with its other animators.
                animators.add(valueAnimator);
                return;
            }

        }

    }
}
