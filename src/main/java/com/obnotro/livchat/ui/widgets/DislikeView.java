/*
 * Draws a cross inside a ring and shortens a countdown arc on that ring through a 12-second
 * animation. onSizeChanged works out the ring bounds and the line endpoints from the view size,
 * and onDraw paints the cross first and the rings over it. How far the arc reaches depends on
 * sweepAngle, which starts at -360 (a full ring) and is reset to that value by stop.
 * restartCountDown, pause, resume and stop all act on the single ValueAnimator the view holds.
 */
package com.obnotro.livchat.ui.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.animation.listeners.TaggedAnimatorListener;

import com.obnotro.livchat.App;
import com.obnotro.livchat.utility.DeviceUtils;

public class DislikeView extends View {

    private int width;
    private int height;

    private int strokeWidth;

    private Paint linePaint;
    private Paint circlePaint;
    private ValueAnimator countDownAnimator;
    private RectF countDownRectF;
    private int bottomColor;
    private int circleColor;
    /**
     * Endpoints of one vertical segment through the centre, half the view height long; it is drawn
     * twice under rotation to form the cross.
     */
    private float[] linePoint;

    private float centerWidth;
    private float centerHeight;

    /**
     * Degrees swept from the top of the ring. Negative values sweep counter-clockwise, so -360
     * draws a full ring and 0 draws no arc.
     */
    int sweepAngle;

    private WidgetCallback countDownListener;


    public DislikeView(Context context) {
        super(context);
        init();
    }

    public DislikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DislikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setCountDownListener(WidgetCallback countDownListener) {
    }

    private void init() {
        // Translucent white for the full background ring, and a more opaque white for the
        // countdown arc and the cross.
        bottomColor = Color.parseColor("#4DFFFFFF");
        circleColor = Color.parseColor("#CCFFFFFF");
        countDownRectF = new RectF();
        String tag = DeviceUtils.TAG;
        strokeWidth = DeviceUtils.dipToPixels(App.instance, 2);
        sweepAngle = -360;

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(circleColor);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);


        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStrokeWidth(strokeWidth);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDislike(canvas);
        drawCircle(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        centerWidth = width / 2;
        centerHeight = height / 2;
        // The arc bounds are inset by half the stroke so the stroke stays inside the view. For a
        // 100x100 view with a 6 px stroke the rect runs from 3,3 to 97,97, and linePoint becomes
        // 50,25 to 50,75.
        countDownRectF.set(strokeWidth / 2, strokeWidth / 2, width - strokeWidth / 2, height - strokeWidth / 2);
        linePoint = new float[]{centerWidth, centerHeight - height / 4, centerWidth, centerHeight + height / 4};
    }

    private void drawDislike(Canvas canvas) {
        canvas.save();
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        // Rotating by +45 and then by -90 about the centre draws the same segment at +45 and -45
        // degrees, which gives an X. save/restore undoes the rotation before drawCircle runs.
        canvas.rotate(45, centerWidth, centerHeight);
        canvas.drawLines(linePoint, linePaint);
        canvas.rotate(-90, centerWidth, centerHeight);
        canvas.drawLines(linePoint, linePaint);
        canvas.restore();
    }

    private void drawCircle(Canvas canvas) {
        canvas.save();
        circlePaint.setColor(bottomColor);
        canvas.drawArc(countDownRectF, 0, 360, false, circlePaint);
        circlePaint.setColor(circleColor);
        // 270 degrees is the top of the oval, so the arc starts at twelve o'clock.
        canvas.drawArc(countDownRectF, 270, sweepAngle, false, circlePaint);
        canvas.restore();
    }

    public void pause() {
        if (countDownAnimator != null && countDownAnimator.isRunning()) {
            countDownAnimator.pause();
        }
    }

    public void resume() {
        if (countDownAnimator != null && countDownAnimator.isPaused()) {
            countDownAnimator.resume();
        }
    }

    public void restartCountDown() {
        // The previous animator is paused and dropped before a new one is built, so only one
        // countdown is held at a time.
        if (countDownAnimator != null) {
            countDownAnimator.pause();
            countDownAnimator = null;
        }
        // Counts from -360 to 0 over 12000 ms, the same range sweepAngle covers from a full ring
        // to no arc.
        countDownAnimator = ValueAnimator.ofInt(-360, 0);
        countDownAnimator.addUpdateListener(new AnimationUpdateDispatcher(2, this));
        countDownAnimator.addListener(new TaggedAnimatorListener(this, 15));
        countDownAnimator.setDuration(12000);
        countDownAnimator.start();
    }

    public void stop() {
        // The animator is dropped only when it is running. Either way, sweepAngle returns to a
        // full ring and postInvalidate schedules a redraw, which can also be requested from off
        // the UI thread.
        if (countDownAnimator != null && countDownAnimator.isRunning()) {
            countDownAnimator.pause();
            countDownAnimator = null;
        }

        sweepAngle = -360;
        postInvalidate();
    }
}
