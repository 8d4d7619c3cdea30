/*
 * Translucent horizontal line that shrinks toward its centre during a 12 second countdown.
 * restartCountDown builds a ValueAnimator from half the width down to 0 with
 * AnimationUpdateDispatcher and CountDownAnimatorListener attached. updateLine turns sweepSize
 * into the segment's endpoints, and onDraw draws that segment. pause, resume, stop and release
 * control the animator, and changeVisibility fades the view's alpha without changing its
 * visibility flag.
 */
package com.obnotro.livchat.ui.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.obnotro.livchat.App;
import com.obnotro.livchat.utility.DeviceUtils;

import java.util.Objects;

public class DislikeCountDownView extends View {

    private static final String TAG = "DislikeCountDown";

    private int lineColor;
    private int strokeWidth;

    private int width;
    private int height;

    float sweepSize;

    DislikeCountDownListener countDownListener;

    private float centerWidth;
    private float centerHeight;

    private Paint linePaint;

    private float[] linePoint;

    private ValueAnimator countDownAnimator;

    /**
     * 代码实例化
     *
     * @param context context
     */
    public DislikeCountDownView(Context context) {
        super(context);
        init();
    }

    private void drawLine(Canvas canvas) {
        canvas.save();
        canvas.drawLines(linePoint, linePaint);
        canvas.restore();
    }

    /**
     * 等同于上面
     *
     * @param context      context
     * @param attributeSet attributeSet
     */
    public DislikeCountDownView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    /**
     * 等同于上面
     *
     * @param context      context
     * @param attributeSet attributeSet
     * @param attr         attr
     */
    public DislikeCountDownView(Context context, AttributeSet attributeSet, int attr) {
        super(context, attributeSet, attr);
        init();
    }


    private void init() {

        // An ARGB string: white with alpha 0x4D, about 30 % opacity.
        lineColor = Color.parseColor("#4DFFFFFF");
        strokeWidth = DeviceUtils.dipToPixels(App.instance, 2);

        // One segment as x0, y0, x1, y1, the layout drawLines expects.
        linePoint = new float[4];

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(strokeWidth);

    }

    /**
     * 更新一条线的位置点
     */
    final void updateLine() {

        // The segment spans sweepSize on each side of the centre at a quarter of the height; width
        // 600 and height 40 give (0,10)-(600,10), and sweepSize 150 gives (150,10)-(450,10).
        linePoint[0] = centerWidth - sweepSize;
        linePoint[1] = centerHeight / 2;
        linePoint[2] = centerWidth + sweepSize;
        linePoint[3] = centerHeight / 2;

    }

    public void changeVisibility(int visibility) {
        // A repeated hide does nothing; a repeated show ends a running fade-out. Fading in starts
        // from alpha 0.
        if (getVisibility() != visibility) {

            if (visibility == GONE || visibility == INVISIBLE) {
                // CountDownAnimatorListener mode 1 receives the end of the fade-out; the
                // visibility flag itself is not set here.
                animate().alpha(0).setListener(
                        new CountDownAnimatorListener(this, 1)
                ).start();
            } else if (visibility == VISIBLE) {
                setAlpha(0);
                animate().alpha(1).setListener(
                        new CountDownAnimatorListener(this, 2)
                ).start();
            }

        } else if (visibility == VISIBLE) {
            // Drops a fade-out that may still be running and fades back in from the current alpha.
            animate().setListener(null).cancel();
            animate().alpha(1).setListener(
                    new CountDownAnimatorListener(this, 2)
            ).start();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawLine(canvas);

    }

    /**
     * 在这里获取自己的宽和高，不要在构造方法里去初始化宽高，此时你只能获得0！
     *
     * @param w    current width
     * @param h    current height
     * @param oldw old width
     * @param oldh old height
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // width / 2 is integer division before being stored as a float.
        centerWidth = width / 2;
        centerHeight = height / 2;
        // Each size change resets the line to full width.
        sweepSize = centerWidth;
        updateLine();
    }

    public void pause() {
        // Acts only on a running animator.
        if (countDownAnimator != null && countDownAnimator.isRunning()) {
            countDownAnimator.pause();
        }
    }

    public void release() {
        Objects.toString(countDownAnimator);
        // Cancels and detaches listeners but keeps the reference; after cancel, pause and resume
        // do nothing and restartCountDown must build a new animator.
        if (countDownAnimator != null) {
            countDownAnimator.cancel();
            countDownAnimator.removeAllUpdateListeners();
            countDownAnimator.removeAllListeners();
        }
    }

    public void restartCountDown() {

        if (countDownAnimator != null) {
            Objects.toString(countDownAnimator);
            countDownAnimator.pause();
            countDownAnimator.removeAllUpdateListeners();
            countDownAnimator.removeAllListeners();
            countDownAnimator = null;
        }

        // Before layout centerWidth is 0, so half the display width is used instead.
        if (this.centerWidth == 0) {
            this.centerWidth = getResources().getDisplayMetrics().widthPixels / (float)2;
        }

        // Counts from the half-width down to 0 over 12000 ms.
        this.countDownAnimator = ValueAnimator.ofFloat(this.centerWidth, 0);
        Objects.toString(countDownAnimator);
        countDownAnimator.addUpdateListener(new AnimationUpdateDispatcher(1, this));
        countDownAnimator.addListener(new CountDownAnimatorListener(this, 0));
        countDownAnimator.setDuration(12000);
        countDownAnimator.start();

    }

    public void resume() {
        if (countDownAnimator != null && countDownAnimator.isPaused()) {
            countDownAnimator.resume();
        }

    }

    public void setCountDownListener(DislikeCountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    public void stop() {

        // Tears down only a running animator; in every case the line goes back to full width, and
        // postInvalidate requests a redraw.
        if (countDownAnimator != null && countDownAnimator.isRunning()) {
            Objects.toString(countDownAnimator);
            countDownAnimator.pause();
            countDownAnimator.removeAllUpdateListeners();
            countDownAnimator.removeAllListeners();
            countDownAnimator = null;
        }

        sweepSize = centerWidth;
        updateLine();
        postInvalidate();

    }
}
