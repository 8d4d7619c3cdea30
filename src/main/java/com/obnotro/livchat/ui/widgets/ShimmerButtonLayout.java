/*
 * Paints a semi-transparent white band, a third of the layout's width, over its children while the
 * shimmer runs. A repeating 1.2-second animator drives the motion, and dispatchDraw paints the
 * band at maskOffsetX and maskOffsetY, whose setters invalidate the view. mAnimationStarted is the
 * shared flag: it blocks a second start and switches the band's drawing on and off.
 */
package com.obnotro.livchat.ui.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Layout that sweeps a light band across its content while the shimmer runs; AnimationUpdateDispatcher
 * (type 5) moves the band between mMaskTranslation's start and end.
 */
public class ShimmerButtonLayout extends FrameLayout {
    public final MaskTranslation mMaskTranslation = new MaskTranslation();
    public boolean mAnimationStarted;
    public boolean mAutoStart = true;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    private int maskOffsetX;
    private int maskOffsetY;

    public ShimmerButtonLayout(Context context) {
        this(context, null);
    }

    public ShimmerButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        getViewTreeObserver().addOnGlobalLayoutListener(new ShimmerLayoutListener(this, 0));
    }

    public void setMaskOffsetX(int offset) {
        maskOffsetX = offset;
        invalidate();
    }

    public void setMaskOffsetY(int offset) {
        maskOffsetY = offset;
        invalidate();
    }

    public void resetAll() {
        stopShimmerAnimation();
        // The band travels from one full width off the left edge to the right edge; a width of 300
        // gives startX -300 and endX 300.
        mMaskTranslation.startX = -getWidth();
        mMaskTranslation.endX = getWidth();
        mMaskTranslation.startY = 0;
        mMaskTranslation.endY = 0;
    }

    public void startShimmerAnimation() {
        // A zero width means the view is not laid out yet, and a band of width / 3 would then be
        // empty, so the start is skipped.
        if (mAnimationStarted || getWidth() == 0) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(1200);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(new AnimationUpdateDispatcher(5, this));
        mAnimator.start();
        mAnimationStarted = true;
    }

    public void stopShimmerAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mAnimationStarted = false;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The band is drawn after the children so it lies on top of them. A width of 300 and an
        // offset of 50 give a 100-wide band over x 50 to 150, clear at both ends and brightest
        // midway.
        super.dispatchDraw(canvas);
        if (mAnimationStarted && getWidth() > 0) {
            int band = getWidth() / 3;
            maskPaint.setShader(new LinearGradient(maskOffsetX, maskOffsetY, maskOffsetX + band, maskOffsetY,
                    new int[]{0x00FFFFFF, 0x66FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
            canvas.drawRect(maskOffsetX, 0, maskOffsetX + band, getHeight(), maskPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShimmerAnimation();
        super.onDetachedFromWindow();
    }
}
