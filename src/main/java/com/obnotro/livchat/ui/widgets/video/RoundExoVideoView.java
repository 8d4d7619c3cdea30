/*
 * Draws the superclass's video content with each corner cut to a quarter circle. dispatchDraw
 * draws the children into an offscreen layer, then fills one path per corner with a paint whose
 * DST_OUT mode erases the layer's pixels under it. Restoring the canvas then composites the
 * trimmed layer onto the view. The four radii are read once in the constructor, and a radius of
 * zero or less skips that corner.
 */
package com.obnotro.livchat.ui.widgets.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.obnotro.livchat.AttrStyleables;

public class RoundExoVideoView extends ExoVideoView {
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;
    private Paint roundPaint;
    private Paint imagePaint;

    public RoundExoVideoView(Context context) {
        this(context, null);
    }

    public RoundExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Each corner falls back to the shared radius at index 2, which itself falls back to
            // 0. With only index 2 set to 12 px, all four corners get 12 px; with no attributes at
            // all, every radius stays 0 and nothing is cut.
            TypedArray array = context.obtainStyledAttributes(attrs, AttrStyleables.RoundAngleFrameLayout);
            float radius = array.getDimension(2, 0);
            topLeftRadius = array.getDimension(3, radius);
            topRightRadius = array.getDimension(4, radius);
            bottomLeftRadius = array.getDimension(0, radius);
            bottomRightRadius = array.getDimension(1, radius);
            array.recycle();
        }
        roundPaint = new Paint();
        roundPaint.setColor(0xFFFFFFFF);
        roundPaint.setAntiAlias(true);
        roundPaint.setStyle(Paint.Style.FILL);
        // DST_OUT removes destination alpha wherever this paint is opaque, so the white colour
        // never shows; only its full alpha matters, making each cut-out fully transparent.
        roundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        imagePaint = new Paint();
        imagePaint.setXfermode(null);
    }

    private void drawTopLeft(Canvas canvas) {
        if (topLeftRadius > 0) {
            // The path goes from (0, r) to the corner and on to (r, 0), then follows the circle
            // inscribed in the 2r square back to (0, r), enclosing only the sliver outside the
            // rounded edge; with r = 10 the arc turns round centre (10, 10).
            Path path = new Path();
            path.moveTo(0, topLeftRadius);
            path.lineTo(0, 0);
            path.lineTo(topLeftRadius, 0);
            path.arcTo(
                    new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2),
                    -90,
                    -90
            );
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawTopRight(Canvas canvas) {
        if (topRightRadius > 0) {
            int width = getWidth();
            // Mirrored shape: the arc starts at angle 0, point (width, r), and sweeps back to
            // (width - r, 0) round centre (width - r, r).
            Path path = new Path();
            path.moveTo(width - topRightRadius, 0);
            path.lineTo(width, 0);
            path.lineTo(width, topRightRadius);
            path.arcTo(
                    new RectF(width - topRightRadius * 2, 0, width, topRightRadius * 2),
                    0,
                    -90
            );
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawBottomLeft(Canvas canvas) {
        if (bottomLeftRadius > 0) {
            int height = getHeight();
            // The arc starts at angle 90, point (r, height), and sweeps to (0, height - r).
            Path path = new Path();
            path.moveTo(0, height - bottomLeftRadius);
            path.lineTo(0, height);
            path.lineTo(bottomLeftRadius, height);
            path.arcTo(
                    new RectF(
                            0,
                            height - bottomLeftRadius * 2,
                            bottomLeftRadius * 2,
                            height
                    ),
                    90,
                    90
            );
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawBottomRight(Canvas canvas) {
        if (bottomRightRadius > 0) {
            int height = getHeight();
            int width = getWidth();
            // The arc starts at angle 0, point (width, height - r), and sweeps to (width - r,
            // height).
            Path path = new Path();
            path.moveTo(width - bottomRightRadius, height);
            path.lineTo(width, height);
            path.lineTo(width, height - bottomRightRadius);
            path.arcTo(
                    new RectF(
                            width - bottomRightRadius * 2,
                            height - bottomRightRadius * 2,
                            width,
                            height
                    ),
                    0,
                    90
            );
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The offscreen layer confines DST_OUT to the view's own drawing; drawn straight onto the
        // canvas, it would also erase whatever lies beneath the view.
        canvas.saveLayer(
                new RectF(0, 0, canvas.getWidth(), canvas.getHeight()),
                imagePaint,
                Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        // Corners must come after the children, since DST_OUT can only remove pixels already in
        // the layer; their order among themselves does not matter.
        drawTopLeft(canvas);
        drawTopRight(canvas);
        drawBottomLeft(canvas);
        drawBottomRight(canvas);
        // Restoring composites the layer with imagePaint, whose null xfermode gives the normal
        // source-over blend.
        canvas.restore();
    }
}
