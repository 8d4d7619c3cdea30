/*
 * Animation listener that finishes the CountDownActivity when an animation ends, but only if
 * finishOnEnd was set at construction; start and repeat events do nothing. Both values are fixed
 * when the listener is built.
 */
package com.obnotro.livchat.module.dialog;

import android.app.Activity;
import android.view.animation.Animation;

public final class FinishOnAnimationEndListener implements Animation.AnimationListener {
    public final CountDownActivity activity;
    public final boolean finishOnEnd;

    public FinishOnAnimationEndListener(CountDownActivity activity, boolean finishOnEnd) {
        this.activity = activity;
        this.finishOnEnd = finishOnEnd;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        if (this.finishOnEnd) {
            Activity activity = this.activity;
            activity.finish();
            // Zero for both resource ids turns off the window transition that finish would
            // otherwise play.
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }
}
