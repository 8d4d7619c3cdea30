/*
 * Draws a round-capped purple arc that starts at the top of the view, with its length set by
 * sweepAngle. startCountDown runs a ValueAnimator over the given duration and hands this view to
 * CircleCountDownUpdateListener and TaggedAnimatorListener. sweepAngle and currentDuration are
 * package-private fields that those listeners can reach. onSizeChanged creates circleRect, which
 * onDraw depends on, and detaching the view drops the countdown listener.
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

import com.obnotro.livchat.App;
import com.obnotro.livchat.utility.DeviceUtils;

import app.animation.listeners.TaggedAnimatorListener;

public class CircleCountDownView extends View {
    private Paint circlePaint;
    private RectF circleRect;
    private int width, height;
    private int startAngle;
    private float circleStrokeWidth;
    private long duration;
    public CountDownListener countDownListener;
    int sweepAngle;
    long currentDuration;

    public CircleCountDownView(Context context) {
        super(context);

        init();
    }

    public CircleCountDownView(Context context, AttributeSet attrs){
        super(context, attrs);

        init();
    }

    public CircleCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.parseColor("#B128FE"));
        circlePaint.setStyle(Paint.Style.STROKE);

        // Android measures angles clockwise from three o'clock, so -90 points straight up.
        startAngle = -90;
        sweepAngle = 0;
        // The 4 dp stroke width is converted to pixels using the application context.
        circleStrokeWidth = DeviceUtils.dipToPixels(App.instance,4);
        circlePaint.setStrokeWidth(circleStrokeWidth);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        currentDuration = 0;

    }
    public long getCurrentDuration(){
        return this.currentDuration;
    }
    /**
     * Returns the duration last set by setDuration or startCountDown, in milliseconds.
     */
    public long getTotleDuration(){
        return this.duration;
    }
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        countDownListener = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // -90+360 is 270 degrees, which is the same top position as -90. A positive sweepAngle
        // runs clockwise, so 180 covers the right half of the circle.
        canvas.drawArc(circleRect,-90+360, sweepAngle,false,circlePaint);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        this.width = this.getMeasuredWidth();
        this.height = this.getMeasuredHeight();

        // Insets the rectangle by the full stroke width on each side, so the stroke drawn centred
        // on its edge stays inside the view. For example, a 200 px wide view with a 12 px stroke
        // gives a rectangle spanning 12 to 188.
        circleRect = new RectF(
                circleStrokeWidth,
                circleStrokeWidth,
                width-circleStrokeWidth,
                height-circleStrokeWidth
        );
    }

    public void setCountDownListener(CountDownListener listener){
        this.countDownListener = listener;
    }

    public void setDuration(long duration){
        this.duration = duration;
    }

    public void startCountDown(final long duration){
        this.duration = duration;

        // Animates integers from -360 up to 1 over the given number of milliseconds. The update
        // listener also receives that duration.
        ValueAnimator angleAnimator = ValueAnimator.ofInt(-360,1);
        angleAnimator.addUpdateListener(new CircleCountDownUpdateListener(this,duration));
        angleAnimator.addListener(new TaggedAnimatorListener(this,14));
        angleAnimator.setDuration(duration);
        angleAnimator.start();
    }
}
