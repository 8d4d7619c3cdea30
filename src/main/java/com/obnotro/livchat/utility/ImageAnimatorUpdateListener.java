/*
 * Copies each frame of a float ValueAnimator onto one property of an ImageView, chosen by mode: 0
 * sets rotation in degrees, 1 sets horizontal translation in pixels, and any other value sets
 * alpha. The animator must produce Float values or the cast fails, and the view is invalidated
 * after every change.
 */
package com.obnotro.livchat.utility;

import android.animation.ValueAnimator;
import android.widget.ImageView;

public final class ImageAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public ImageAnimatorUpdateListener(final ImageView view, final int mode) {
        this.mode = mode;
        this.image = view;
    }

    public final int mode;
    public final ImageView image;

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        switch (mode) {
            case 0:
                final float value = (float) animation.getAnimatedValue();

                this.image.setRotation(value);
                this.image.invalidate();
                break;
            case 1:
                final float animatedValue = (float) animation.getAnimatedValue();

                this.image.setTranslationX(animatedValue);
                this.image.invalidate();
                break;
            default:
                final float alpha = (float) animation.getAnimatedValue();

                this.image.setAlpha(alpha);
                this.image.invalidate();
                break;
        }
    }
}
