/*
 * Copies each frame of a countdown ValueAnimator into a CircleCountDownView and asks for a redraw.
 */
package com.obnotro.livchat.ui.widgets;

import android.animation.ValueAnimator;

public class CircleCountDownUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final CircleCountDownView view;

    private final long duration;

    public CircleCountDownUpdateListener(CircleCountDownView view, long duration) {
        this.view = view;
        this.duration = duration;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, because the animated value is unboxed to int.
        int degree = (int) animation.getAnimatedValue();
        view.sweepAngle = degree;
        // Elapsed time is the total duration times the animated fraction, so 10000 ms at fraction
        // 0.25 gives 2500 ms.
        view.currentDuration = (long) (duration * animation.getAnimatedFraction());
        // postInvalidate can be called from any thread.
        view.postInvalidate();
    }
}
