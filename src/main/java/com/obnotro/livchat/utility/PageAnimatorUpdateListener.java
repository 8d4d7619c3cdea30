/*
 * Drives the included page's roundedImage from a float ValueAnimator. Mode 0 makes it visible,
 * scales it uniformly by the animated value and nudges scrollView on each frame, while any other
 * mode sets its absolute Y position.
 */
package com.obnotro.livchat.utility;

import android.animation.ValueAnimator;
import android.view.View;

import app.databinding.CallRoomBinding;

public final class PageAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public PageAnimatorUpdateListener(final CallRoomBinding page, final int mode) {
        this.mode = mode;
        this.page = page;
    }

    public final int mode;
    public final CallRoomBinding page;

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        switch (mode) {
            case 0:
                if (page.includedView.roundedImage.getVisibility() != View.VISIBLE) {
                    page.includedView.roundedImage.setVisibility(View.VISIBLE);
                }

                final float value = (float) animation.getAnimatedValue();
                page.includedView.roundedImage.setScaleX(value);
                page.includedView.roundedImage.setScaleY(value);
                // The scroll is a fixed 10 px upward per frame, so its total depends on the frame
                // count, not on the values: 18 frames scroll 180 px.
                page.includedView.scrollView.scrollBy(0, -10);
                break;
            default:
                final float finalY = (float) animation.getAnimatedValue();
                page.includedView.roundedImage.setY(finalY);
                break;
        }
    }
}
