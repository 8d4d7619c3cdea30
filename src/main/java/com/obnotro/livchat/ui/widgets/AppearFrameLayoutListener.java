/*
 * Animator listener for an AppearFrameLayout with two modes chosen by kind. Kind 0 hides the
 * layout when the animation ends, restores full alpha and clears all the animator's listeners.
 * Kind 1 makes the layout visible when the animation starts. Any other kind does nothing beyond
 * the adapter.
 */
package com.obnotro.livchat.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * class AppearFrameLayoutListener
 */
public final class AppearFrameLayoutListener extends AnimatorListenerAdapter {
    public final AppearFrameLayout view;
    public final int kind;

    public AppearFrameLayoutListener(AppearFrameLayout appearFrameLayout, final int kind) {
        this.kind = kind;
        this.view = appearFrameLayout;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (this.kind != 0) {
            super.onAnimationEnd(animator);
            return;
        }

        super.onAnimationEnd(animator);
        AppearFrameLayout frameLayout = view;
        frameLayout.setVisibility(View.GONE);
        // Restores opacity after a fade-out, so the layout is opaque when it is next made visible.
        frameLayout.setAlpha(1.0f);
        // Detaches this listener as well, so the animator will not repeat the hide if it is
        // started again.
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
