/*
 * Animator listener for an AnimationView whose kind picks the behavior. Kind 0 hides the view at
 * the end, resets its alpha and detaches every listener from the animator. Kind 1 shows the view
 * at the start. Other kinds only run the adapter defaults.
 */
package com.obnotro.livchat.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * class AnimationViewListener
 */

public final class AnimationViewListener extends AnimatorListenerAdapter {
    public final AnimationView view;
    public final int kind;

    public AnimationViewListener(AnimationView view, final int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (this.kind != 0) {
            super.onAnimationEnd(animator);
            return;
        }

        super.onAnimationEnd(animator);
        final AnimationView animationView = view;
        animationView.setVisibility(View.GONE);
        // Alpha goes back to 1 so a fade-out does not leave the hidden view transparent when it is
        // next shown.
        animationView.setAlpha(1.0f);
        // This removes this listener too, so a reused animator will not hide the view again at its
        // next end.
        animator.removeAllListeners();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (this.kind != 1) {
            super.onAnimationStart(animator);
            return;
        }
        super.onAnimationStart(animator);
        view.setVisibility(View.VISIBLE);
    }
}
