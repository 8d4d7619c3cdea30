/*
 * Animator listener for an AppearImageView. Kind 0 hides the view once the animation ends,
 * restores alpha 1 and removes every listener from the animator. Kind 1 sets the view visible as
 * the animation starts. Other kinds fall through to the adapter's empty callbacks.
 */
package com.obnotro.livchat.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * class AppearImageViewListener
 */

public final class AppearImageViewListener extends AnimatorListenerAdapter {
    public final AppearImageView view;
    public final int kind;

    public AppearImageViewListener(AppearImageView appearImageView, final int kind) {
        this.kind = kind;
        this.view = appearImageView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (this.kind != 0) {
            super.onAnimationEnd(animator);
            return;
        }

        super.onAnimationEnd(animator);
        final AppearImageView appearImageView = this.view;
        appearImageView.setVisibility(View.GONE);
        // Resetting alpha here undoes a fade-out, so the hidden view is opaque when it is shown
        // again.
        appearImageView.setAlpha(1.0f);
        // Clears this listener too, so it fires at most once per animator unless it is added
        // again.
        animator.removeAllListeners();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (this.kind != 1) {
            super.onAnimationStart(animator);
            return;
        }
        super.onAnimationStart(animator);
        this.view.setVisibility(View.VISIBLE);
    }
}
