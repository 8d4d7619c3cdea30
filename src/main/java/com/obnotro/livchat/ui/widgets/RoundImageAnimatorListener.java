/*
 * Animator listener for an AnimationRoundImageView. Kind 0 hides it when the animation ends,
 * resets its alpha and clears the animator's listeners. Kind 1 shows it when the animation starts.
 * Other kinds run only the adapter defaults.
 */
package com.obnotro.livchat.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * class RoundImageAnimatorListener
 *
 **/

public final class RoundImageAnimatorListener extends AnimatorListenerAdapter {
    public final AnimationRoundImageView view;
    public final int kind;

    public RoundImageAnimatorListener(AnimationRoundImageView view, final int kind) {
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
        view.setVisibility(View.GONE);
        // Restoring alpha undoes a fade-out, so the view is opaque when it is next shown.
        view.setAlpha(1.0f);
        // Removes this listener too, so the end handling does not repeat on a reused animator.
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
