/*
 * Draws a dotted horizontal line with a gap of 2 × space in the middle, and can cover it with two
 * solid segments that grow outward from the gap while the dots fade. onSizeChanged must run before
 * drawing: it builds the dot bitmap by stamping circles along two paths, and a small square bitmap
 * of the line color that onDraw stretches into the segment rectangles. setProgress or startByDelay
 * sets sweepSize, updateLine turns it into those rectangles, and onDraw composites the two bitmaps
 * in an offscreen layer. changeVisibility fades alpha and hands the actual visibility change to
 * LikeLineVisibilityListener.
 */
package com.obnotro.livchat.ui.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.obnotro.livchat.App;
import com.obnotro.livchat.utility.DeviceUtils;

public class LikeLineView extends View {
    private int height;
    private int width;

    private Paint linePaint;
    private Paint bitmapPaint;

    private int lineColor;
    private int strokeWidth;
    /**
     * Half the width of the central gap, in pixels: 28dp is 56px at density 2.
     */
    private int space;
    private float[] linePoint;

    private PathEffect circlePathEffect;
    private Path leftCirclePath;
    private Path rightCirclePath;
    private Bitmap circleBitmap;
    private Bitmap lineBitmap;
    private Rect srcRect, leftDstRect, rightDstRect;

    private float centerWidth;
    private float centerHeight;
    float sweepSize;
    int circleAlpha;
    private ValueAnimator countDownAnimator;

    public LikeLineView(Context context) {
        super(context);
        init();
    }

    public LikeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LikeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * The bitmap is filled entirely with the line color, so when it is stretched into a rectangle
     * it paints a solid bar.
     */
    private Bitmap createDstBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        linePaint.setPathEffect(null);
        canvas.drawColor(lineColor);
        return bitmap;
    }

    /**
     * The circle path effect stamps dots along both half-paths in linePaint's 30%-alpha white,
     * leaving the middle gap empty.
     */
    private Bitmap createSrcBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        linePaint.setPathEffect(circlePathEffect);
        canvas.drawPath(leftCirclePath, linePaint);
        canvas.drawPath(rightCirclePath, linePaint);
        return bitmap;
    }

    private void init() {
        lineColor = Color.parseColor("#4DFFFFFF");
        strokeWidth = dip2pxInt(3);
        space = dip2pxInt(28);
        linePoint = new float[8];
        leftCirclePath = new Path();
        rightCirclePath = new Path();
        sweepSize = 20;
        circleAlpha = 255;
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        srcRect = new Rect();
        leftDstRect = new Rect();
        rightDstRect = new Rect();
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }



    /**
     * The left rectangle grows leftward from the gap edge and the right one grows rightward. With
     * width 400 and space 56, the gap edges sit at 144 and 256, and a sweepSize of 144 makes the
     * segments span 0–144 and 256–400.
     */
    final void updateLine() {
        leftDstRect.set((int) (centerWidth - space - sweepSize), 0, (int) centerWidth - space, height);
        rightDstRect.set((int) (centerWidth + space), 0, (int) (centerWidth + space + sweepSize), height);
    }

    public void changeVisibility(int visibility) {
        if (getVisibility() != visibility) {
            // Fading out does not call setVisibility here; the listener receives 0 for a fade-out
            // and 1 for a fade-in. Alpha is set to 0 before fading in so the animation starts from
            // transparent.
            if (visibility == View.GONE || visibility == View.INVISIBLE) {
                animate().alpha(0f)
                        .setListener(new LikeLineVisibilityListener(this, 0))
                        .start();
            } else if (visibility == View.VISIBLE) {
                setAlpha(0f);
                animate().alpha(1f)
                        .setListener(new LikeLineVisibilityListener(this, 1))
                        .start();
            }
        }
    }

    public int dip2pxInt(int dpValue) {
        return dip2pxInt(getContext(), dpValue);
    }

    public int dip2pxInt(Context context, int dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 3dp at density 2.75 gives 8.25 + 0.5 = 8.75,
        // which truncates to 8.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The offscreen layer lets SRC replace the dot pixels under each segment instead of
        // blending over them, and the result is composited once at restore.
        int saveCount = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        bitmapPaint.setAlpha(circleAlpha);
        canvas.drawBitmap(circleBitmap, 0, 0, bitmapPaint);
        bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        bitmapPaint.setAlpha(255);
        canvas.drawBitmap(lineBitmap, srcRect, leftDstRect, bitmapPaint);
        canvas.drawBitmap(lineBitmap, srcRect, rightDstRect, bitmapPaint);
        canvas.restoreToCount(saveCount);
        // The xfermode is cleared so the next frame draws the dot bitmap with normal blending.
        bitmapPaint.setXfermode(null);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Uses the measured size rather than w and h. A height of 0 falls back to 3dp, so the
        // bitmaps are never zero pixels tall.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        if (height <= 0) {
            height = DeviceUtils.dipToPixels(App.instance, 3);
        }
        // width / 2 is integer division, so a width of 401 gives a centerWidth of 200.
        centerWidth = width / 2;
        centerHeight = height / 2;
        sweepSize = 0;
        updateLine();
        leftCirclePath.reset();
        rightCirclePath.reset();
        leftCirclePath.moveTo(0, centerHeight);
        leftCirclePath.lineTo(centerWidth - space, centerHeight);
        rightCirclePath.moveTo(centerWidth + space, centerHeight);
        rightCirclePath.lineTo(width, centerHeight);

        Path path = new Path();
        path.addCircle(0, 0, centerHeight, Path.Direction.CCW);
        // Each dot has radius centerHeight, so its diameter equals the view height, and a new dot
        // starts every height + 4dp along each path.
        circlePathEffect = new PathDashPathEffect(path, height + dip2pxInt(4), centerHeight, PathDashPathEffect.Style.ROTATE);
        circleBitmap = createSrcBitmap(width, height);
        lineBitmap = createDstBitmap(height, height);
        srcRect.set(0, 0, lineBitmap.getWidth(), lineBitmap.getHeight());
    }

    /**
     * Clears only the segments; circleAlpha keeps whatever value setProgress last set.
     */
    public void reset() {
        sweepSize = 0;
        updateLine();
        postInvalidate();

    }

    /**
     * fraction is expected in the range 0 to 1. At 0 the dots are fully opaque and there are no
     * segments; at 0.5 each segment covers half of its side and alpha is 127; at 1 the dots are
     * invisible and the segments fill both sides. Values outside this range push alpha outside
     * 0–255.
     */
    public void setProgress(float fraction) {
        float maxWidth = centerWidth - space;
        sweepSize = Math.abs(fraction) * maxWidth;
        circleAlpha = (int) ((1 - fraction) * 255);
        updateLine();
        postInvalidate();

    }


    public void start() {
        startByDelay(700, 0);
    }

    /**
     * Any running animator is paused and dropped first, so only one drives the view. The end
     * value, centerWidth − space, is fixed when this method is called, so it depends on
     * onSizeChanged having run already.
     */
    public void startByDelay(int timeMs, int delayTime) {
        if (countDownAnimator != null) {
            countDownAnimator.pause();
            countDownAnimator = null;
        }
        countDownAnimator = ValueAnimator.ofFloat(0, centerWidth - space);
        countDownAnimator.addUpdateListener(new AnimationUpdateDispatcher(3, this));
        countDownAnimator.setInterpolator(new DecelerateInterpolator());
        countDownAnimator.setDuration(timeMs);
        countDownAnimator.setStartDelay(delayTime);
        countDownAnimator.start();
    }
}
