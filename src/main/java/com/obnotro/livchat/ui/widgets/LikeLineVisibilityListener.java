/*
 * Shows or hides a LikeLineView around an animator, chosen by mode. Mode 1 makes the view visible
 * when the animation starts, mode 0 hides it when the animation ends, and any other mode does
 * nothing.
 */
package com.obnotro.livchat.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class LikeLineVisibilityListener extends AnimatorListenerAdapter {

    private final int mode;
    private final LikeLineView view;

    public LikeLineVisibilityListener(LikeLineView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        if (mode == 1) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Resetting alpha to 1 keeps the next show from starting transparent. Removing listeners
        // stops repeated calls if the animator is reused.
        if (mode == 0) {
            view.setVisibility(View.GONE);
            view.setAlpha(1);
            animation.removeAllListeners();
        }
    }
}
