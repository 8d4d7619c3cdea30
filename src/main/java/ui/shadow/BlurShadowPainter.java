/*
 * Draws a two-layer drop shadow behind a view and can clip the canvas to the view's rounded
 * outline. updateStyle must run before draw: it derives both shadow rectangles from a base rect
 * and sets each layer's colour and optional blur. draw then fills them with those paints, using
 * rounded corners when cornerRadius is positive. The paths, rects and drawables are never created
 * by this class and must be assigned before any method uses them.
 */
package ui.shadow;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;

public final class BlurShadowPainter implements ShadowPainter {
    /**
     * Its paint fills outerRect in draw; outerShadow's paint fills innerRect.
     */
    public ShapeDrawable innerShadow;
    public ShapeDrawable outerShadow;
    /**
     * A radius of zero or less gives square corners in draw and turns clipToView into a no-op.
     */
    public int cornerRadius;
    public Path clipPath;
    public RectF clipBounds;
    public Rect outerRect;
    public Rect innerRect;

    @Override
    public final void bindView(View view) {

    }

    @Override
    public final void clipToView(Canvas canvas, View view) {
        if (this.cornerRadius <= 0) {
            return;
        }
        // Bounds are the view's position in its parent, so the canvas is expected in parent
        // coordinates. The path is intersected with any earlier clip.
        this.clipBounds.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        this.clipPath.reset();
        Path path = this.clipPath;

        float radius = this.cornerRadius;
        path.addRoundRect(this.clipBounds, radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
    }

    @Override
    public final void draw(Canvas canvas) {
        int cornerRadius = this.cornerRadius;
        ShapeDrawable outerShadowDrawable = this.outerShadow;
        Rect innerRect = this.innerRect;
        ShapeDrawable innerShadowDrawable = this.innerShadow;
        Rect outerRect = this.outerRect;
        // In both branches, outerRect is painted first with innerShadow's paint and innerRect is
        // painted on top of it with outerShadow's paint.
        if (cornerRadius <= 0) {
            canvas.drawRect(outerRect, innerShadowDrawable.getPaint());
            canvas.drawRect(innerRect, outerShadowDrawable.getPaint());
            return;
        }
        // New RectF copies are allocated on every rounded draw, because drawRoundRect takes float
        // rectangles.
        RectF outerRectF = new RectF((float) outerRect.left, (float) outerRect.top, (float) outerRect.right, (float) outerRect.bottom);
        float f = (float) cornerRadius;
        canvas.drawRoundRect(outerRectF, f, f, innerShadowDrawable.getPaint());
        RectF innerRectF = new RectF((float) innerRect.left, (float) innerRect.top, (float) innerRect.right, (float) innerRect.bottom);
        canvas.drawRoundRect(innerRectF, f, f, outerShadowDrawable.getPaint());
    }

    @Override
    public final void updateStyle(int outerColor, int innerColor, float innerShadowOffset, float outerShadowOffset, float outerShadowBlur, float innerShadowBlur, Rect shadowRect) {
        ShapeDrawable defaultDrawable;

        this.innerRect.left = shadowRect.left;
        this.innerRect.top = (int) (((float) shadowRect.top) + innerShadowOffset);
        this.innerRect.right = shadowRect.right;
        this.innerRect.bottom = (int) (((float) shadowRect.bottom) + (innerShadowOffset / 2.0f));
        this.outerRect.left = shadowRect.left;
        this.outerRect.top = (int) (((float) shadowRect.top) + outerShadowOffset);
        this.outerRect.right = shadowRect.right;
        this.outerRect.bottom = (int) (((float) shadowRect.bottom) + (outerShadowOffset / 2.0f));

        this.outerShadow.getPaint().setColor(outerColor);

        // A positive blur radius installs a NORMAL BlurMaskFilter. Zero or a negative value
        // removes any filter, so an earlier blur does not persist after a restyle.
        if (0.0f < outerShadowBlur) {
            this.outerShadow.getPaint().setMaskFilter(new BlurMaskFilter(outerShadowBlur, BlurMaskFilter.Blur.NORMAL));
        }else{
            defaultDrawable = this.outerShadow;

            defaultDrawable.getPaint().setMaskFilter(null);
        }

        defaultDrawable = this.innerShadow;

        defaultDrawable.getPaint().setColor(innerColor);

        if (0.0f < innerShadowBlur) {
            defaultDrawable.getPaint().setMaskFilter(new BlurMaskFilter(innerShadowBlur, BlurMaskFilter.Blur.NORMAL));
        } else {
            defaultDrawable.getPaint().setMaskFilter(null);
        }
    }
}
