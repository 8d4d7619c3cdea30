/*
 * Copies each frame of a float ValueAnimator onto a view. Mode 0 sets translationY, as
 * translationYAnimator uses it; mode 1 sets alpha, as fadeAlphaTo uses it; any other mode ignores
 * the value and only invalidates. Modes 0 and 1 need Float values.
 */
package com.obnotro.livchat.utility;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public ViewAnimatorUpdateListener(final int mode, final View view) {
        this.mode = mode;
        this.view = view;
    }

    public final int mode;
    public final View view;

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        switch (mode) {
            case 0:
                final float translationY = (float) animation.getAnimatedValue();
                view.setTranslationY(translationY);
                break;
            case 1:
                final float alpha = (float) animation.getAnimatedValue();
                view.setAlpha(alpha);
                break;
            default:
                view.invalidate();
                break;
        }
    }
}
