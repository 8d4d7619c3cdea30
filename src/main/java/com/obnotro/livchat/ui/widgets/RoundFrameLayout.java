/*
 * Clips its children to rounded corners. dispatchDraw draws the children into an offscreen layer.
 * Each corner method then erases the area outside its quarter circle with a DST_OUT paint before
 * the layer is composited back. Per-corner radii come from attributes. changeVisibility fades the
 * view in or out, passing 0 or 1 to FadeVisibilityListener.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.obnotro.livchat.AttrStyleables;

public class RoundFrameLayout extends FrameLayout {
    private float topLeftRadius;
    private float topRightRadius;

    private float bottomRightRadius;
    private float bottomLeftRadius;

    private Paint roundPaint;
    private Paint imagePaint;

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, AttrStyleables.RoundAngleFrameLayout);
            // Index 2 is a shared radius used as the default for every corner; indices 3 and 4 set
            // top-left and top-right, and 0 and 1 set bottom-left and bottom-right. Without
            // attributes all radii stay 0 and no corner is cut.
            float roundAngle = a.getDimension(2, 0);
            topLeftRadius = a.getDimension(3, roundAngle);
            topRightRadius = a.getDimension(4, roundAngle);
            bottomLeftRadius = a.getDimension(0, roundAngle);
            bottomRightRadius = a.getDimension(1, roundAngle);
            a.recycle();
        }
        roundPaint = new Paint();
        roundPaint.setColor(Color.WHITE);
        roundPaint.setAntiAlias(true);
        roundPaint.setStyle(Paint.Style.FILL);
        // DST_OUT removes the destination wherever this paint draws, scaled by the paint's alpha,
        // so this opaque color erases the layer completely and its hue does not matter.
        roundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        imagePaint = new Paint();
        imagePaint.setXfermode(null);
    }


    private void drawTopLeft(Canvas canvas) {
        if (topLeftRadius > 0) {
            Path path = new Path();
            // Outlines the corner square minus the quarter disc: with radius 16 the path runs from
            // (0,16) up to (0,0), across to (16,0), then along the arc of the circle in
            // (0,0,32,32) from its top point back to its left point.
            path.moveTo(0, topLeftRadius);
            path.lineTo(0, 0);
            path.lineTo(topLeftRadius, 0);
            path.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2), -90, -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawTopRight(Canvas canvas) {
        if (topRightRadius > 0) {
            int width = getWidth();
            Path path = new Path();
            path.moveTo(width - topRightRadius, 0);
            path.lineTo(width, 0);
            path.lineTo(width, topRightRadius);
            // The arc starts at the circle's rightmost point (width, radius) and sweeps 90 degrees
            // counterclockwise to its top point, tracing the curved side of the wedge.
            path.arcTo(new RectF(width - topRightRadius * 2, 0, width, topRightRadius * 2), 0, -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawBottomLeft(Canvas canvas) {
        if (bottomLeftRadius > 0) {
            int height = getHeight();
            Path path = new Path();
            path.moveTo(0, height - bottomLeftRadius);
            path.lineTo(0, height);
            path.lineTo(bottomLeftRadius, height);
            path.arcTo(new RectF(0, height - bottomLeftRadius * 2, bottomLeftRadius * 2, height), 90, 90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawBottomRight(Canvas canvas) {
        if (bottomRightRadius > 0) {
            int height = getHeight();
            int width = getWidth();
            Path path = new Path();
            path.moveTo(width - bottomRightRadius, height);
            path.lineTo(width, height);
            path.lineTo(width, height - bottomRightRadius);
            path.arcTo(new RectF(width - bottomRightRadius * 2, height - bottomRightRadius * 2, width, height), 0, 90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    public void changeVisibility(int index) {

        if (getVisibility() == index) {
            if (index == VISIBLE) {
                // Drops a fade-out that may still be running and fades back in from the current alpha.
                animate().setListener(null).cancel();
                animate().alpha(1).setListener(new FadeVisibilityListener(this, 1)).start();
            }
            return;
        }
        // Hiding only starts a fade when the view is currently visible; a request to switch
        // between GONE and INVISIBLE is ignored.
        if (index == GONE || index == View.INVISIBLE) {
            if (getVisibility() == GONE || getVisibility() == INVISIBLE) {
                return;
            }
            animate().alpha(0).setListener(new FadeVisibilityListener(this, 0)).start();
        } else if (index == VISIBLE) {
            if (getVisibility() == VISIBLE) {
                return;
            }
            // Starting from alpha 0 makes a previously hidden view fade in from transparent.
            setAlpha(0);
            animate().alpha(1).setListener(new FadeVisibilityListener(this, 1)).start();
        }

    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        RectF rectF = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        // Without this layer, the DST_OUT corners would erase whatever lies beneath the view in
        // the window rather than only the children.
        canvas.saveLayer(rectF, imagePaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        drawTopLeft(canvas);
        drawTopRight(canvas);
        drawBottomLeft(canvas);
        drawBottomRight(canvas);
        canvas.restore();
    }


}
