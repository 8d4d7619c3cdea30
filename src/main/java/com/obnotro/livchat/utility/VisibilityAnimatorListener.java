/*
 * Sets the target's visibility around an animation: VISIBLE at the start when showOnStart is true,
 * and endVisibility at every end, which also follows a cancel. animateVisibility passes VISIBLE as
 * endVisibility for fade-ins, so a shown view stays shown.
 */
package com.obnotro.livchat.utility;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {

    public VisibilityAnimatorListener(final int endVisibility, final View target, final boolean showOnStart) {
        this.showOnStart = showOnStart;
        this.target = target;
        this.endVisibility = endVisibility;
    }

    public final boolean showOnStart;
    public final View target;
    public final int endVisibility;

    @Override
    public final void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);

        target.setVisibility(endVisibility);
    }

    @Override
    public final void onAnimationStart(final Animator animation) {
        super.onAnimationStart(animation);

        if (showOnStart) {
            target.setVisibility(View.VISIBLE);
        }
    }
}
