/*
 * Animator listener that changes a view's visibility according to its mode. Modes 0 and 2 set the
 * target GONE when the animation ends, and mode 1 sets it VISIBLE when the animation starts. Every
 * mode still calls the adapter's default callbacks, and other mode values leave visibility
 * unchanged.
 */
package com.obnotro.livchat.module.live.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final View target;

    public VisibilityAnimatorListener(int mode, View view) {
        this.mode = mode;
        this.target = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0:
                super.onAnimationEnd(animator);
                // Hiding at the end rather than the start lets a fade-out play to completion
                // before the view gives up its layout space.
                this.target.setVisibility(View.GONE);
                return;
            case 1:
            default:
                super.onAnimationEnd(animator);
                return;
            case 2:
                super.onAnimationEnd(animator);
                this.target.setVisibility(View.GONE);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (mode) {
            case 0:
            default:
                super.onAnimationStart(animator);
                return;
            case 1:
                super.onAnimationStart(animator);
                this.target.setVisibility(View.VISIBLE);
                return;
        }
    }
}
