/*
 * Draws three concentric circles that expand from the centre to half the smaller side and fade as
 * they grow. One repeating three-second animator drives them, and each ripple is offset from the
 * next by a third of its progress. Nothing is drawn while no animator exists, so stopping clears
 * the rings on the next draw.
 */
package com.obnotro.livchat.ui.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Circles that grow and fade behind the avatar while a call connects.
 */
public class RippleBackground extends RelativeLayout {
    private static final int RIPPLE_COUNT = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int rippleColor = 0x66FFFFFF;
    private ValueAnimator animator;
    private float progress;

    public RippleBackground(Context context) {
        this(context, null);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A layout skips onDraw unless this flag is cleared.
        setWillNotDraw(false);
        initView();
    }

    public void setRippleColor(int color) {
        rippleColor = color;
    }

    public void initView() {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(rippleColor);
        invalidate();
    }

    public void startRippleAnimation() {
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopRippleAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            // Each ring lags the previous one by a third: at progress 0.5 the fractions are 0.5,
            // 0.83 and 0.17. The % 1 wraps a ring back to the centre.
            float fraction = (progress + (float) i / RIPPLE_COUNT) % 1f;
            paint.setColor(rippleColor);
            // setColor first restores the colour's own alpha, 0x66 (102) by default, so a ring at
            // fraction 0.5 gets an alpha of (int)(0.5 × 103) = 51.
            paint.setAlpha((int) ((1f - fraction) * Math.min(255, paint.getAlpha() + 1)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * fraction, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator repeats forever, so it is cancelled here when the view leaves the window.
        stopRippleAnimation();
        super.onDetachedFromWindow();
    }
}
