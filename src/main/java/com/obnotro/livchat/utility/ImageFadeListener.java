/*
 * Completes the image fades started by ViewAnimations.animateImageVisibility: mode 0 handles the
 * end of a fade-out and mode 1 the start of a fade-in, while every other callback only reaches the
 * superclass.
 */
package com.obnotro.livchat.utility;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

public final class ImageFadeListener extends AnimatorListenerAdapter {

    public ImageFadeListener(final ImageView image, final int mode) {
        this.mode = mode;
        this.image = image;
    }

    public final int mode;
    public final ImageView image;

    @Override
    public void onAnimationEnd(final Animator animation) {
        switch (mode) {
            case 0:
                super.onAnimationEnd(animation);
                // After a fade-out the image leaves the layout and its alpha is restored to 1, so
                // a later plain setVisibility(VISIBLE) shows it opaque; the firing animator's
                // listeners are then cleared.
                image.setVisibility(View.GONE);
                image.setAlpha(1f);
                animation.removeAllListeners();
                break;
            default:
                super.onAnimationEnd(animation);
                break;
        }
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        switch (mode) {
            case 1:
                super.onAnimationStart(animation);
                image.setVisibility(View.VISIBLE);
                break;
            default:
                super.onAnimationStart(animation);
                break;
        }
    }
}
