/*
 * Links an animator's start and end to an AppearLottieAnimationView. Mode 0 stops the view's own
 * animation at start and hides the view at the end. Any other mode shows the view at start and
 * plays its animation once the animator finishes.
 */
package com.obnotro.livchat.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class AppearLottieAnimationListener extends AnimatorListenerAdapter {
    private final int mode;
    private final AppearLottieAnimationView lottieView;

    public AppearLottieAnimationListener(AppearLottieAnimationView view, int mode) {
        this.mode = mode;
        lottieView = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        if (mode == 0) {
            // Stopping the view's own animation here keeps it from running while the hiding
            // animator plays.
            lottieView.cancelAnimation();
        } else {
            lottieView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Alpha is set back to 1 and listeners are cleared, so the next show begins fully opaque
        // and this listener is not called again.
        if (mode == 0) {
            lottieView.setVisibility(View.GONE);
            lottieView.setAlpha(1);
            animation.removeAllListeners();
        } else {
            // The view's animation starts only after the animator has ended, so the two never run
            // at the same time.
            lottieView.playAnimation();
        }
    }
}
