/*
 * Strokes a rounded-rectangle outline with a horizontal linear gradient spanning the view width.
 * The gradient is built on the first draw from the current width and colors, and it is cached
 * until setColors clears it. setStyle changes the stroke width and the corner radius.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import com.obnotro.livchat.App;

import com.obnotro.livchat.utility.DensityUtils;

public class GradientStrokeView extends View {

    private Paint paint = new Paint();
    private LinearGradient mLinearGradient;
    private RectF rectF = new RectF();
    private int strokeWidth = DensityUtils.dipToPixels(App.instance, 1.0F);
    private float radius;

    /**
     * Default gradient stops as packed ARGB ints, spaced evenly because no positions are passed.
     */
    private int[] colors = new int[]{-148478, -5427275, -16597507};
    public GradientStrokeView(Context context) {
        super(context);
        init();
    }

    public GradientStrokeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GradientStrokeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        if (mLinearGradient == null) {
            mLinearGradient = new LinearGradient(0, 0, width, 0, colors, null, Shader.TileMode.REPEAT);
            paint.setShader(mLinearGradient);
        }

        // Insetting by half the stroke keeps the whole stroke inside the view bounds.
        int halfStroke = strokeWidth / 2;
        rectF.set(halfStroke, halfStroke, width - halfStroke, height - halfStroke);
        // A radius of 0 becomes half the height, which gives fully rounded ends, and is stored so
        // later draws keep it; calling setStyle with radius 0 brings this back.
        if (radius == 0) {
            radius = (float) height / 2;
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawRoundRect(rectF, radius, radius, paint);
    }

    public void setColors(@ColorInt int[] colors) {
        this.colors = colors;
        // rebuild the gradient with the new colors on the next draw
        mLinearGradient = null;
        invalidate();
    }

    public void setStyle(int strokeWidth, int radius){
        this.strokeWidth = strokeWidth;
        this.radius = radius;
        invalidate();
    }
}
