/*
 * Oval shape that paints a radial shadow disc and then a smaller filled circle inside it. The
 * shadow radius is stored on the circle view, where both the gradient and the drawing read it. The
 * gradient is rebuilt whenever the shape is resized.
 */
package com.obnotro.livchat.ui.widgets.refreshlayout;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.shapes.OvalShape;

public final class RadialShadowShape extends OvalShape {

    public final Paint shadowPaint;

    public final CircleImageView circleView;

    public RadialShadowShape(CircleImageView circleView, int shadowRadius) {
        super();
        this.shadowPaint = new Paint();
        this.circleView = circleView;
        // The radius is stored on the circle view, not on this shape, so draw and
        // updateShadowGradient share one value.
        this.circleView.mShadowRadius = shadowRadius;
        updateShadowGradient((int) rect().width());
    }


    @Override
    public final void onResize(float width, float height) {
        super.onResize(width, height);
        updateShadowGradient((int) width);
    }

    public final void updateShadowGradient(int diameter) {
        // Centres the gradient at diameter / 2 on both axes. It fades from the first color to
        // transparent over mShadowRadius, and CLAMP keeps the edge color beyond that.
        int radius = diameter / 2;
        RadialGradient shadowGradient = new RadialGradient(
                radius, radius,
                circleView.mShadowRadius,
                new int[]{0x3D000000, Color.TRANSPARENT},
                null, Shader.TileMode.CLAMP);
        shadowPaint.setShader(shadowGradient);
    }

    @Override
    public final void draw(Canvas canvas, Paint paint) {
        final int width = this.circleView.getWidth();
        final int height = this.circleView.getHeight();
        // Both radii use integer division before widening to float. With width 40 and shadow
        // radius 3, the shadow disc has radius 20 and the filled circle 17, leaving a 3 px ring.
        final float squareLayerRadius = width / 2;
        final float polygonLayerRadius = height / 2;

        // drawing
        canvas.drawCircle(squareLayerRadius, polygonLayerRadius, squareLayerRadius, this.shadowPaint);
        canvas.drawCircle(squareLayerRadius, polygonLayerRadius, (width / 2) - circleView.mShadowRadius, paint);
    }
}
