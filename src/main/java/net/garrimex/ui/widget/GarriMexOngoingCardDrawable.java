/*
 * Draws a rounded card background with 12dp corners and a crescent-shaped accent band hugging its
 * left edge. Colors come from the constructor or setColors, which also redraws. The drawable's
 * alpha scales each color's own alpha rather than replacing it. Both paints and the accent path
 * are reused, and their values are recomputed from the current bounds on every draw.
 */
package net.garrimex.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import net.garrimex.utils.Styles;

public class GarriMexOngoingCardDrawable extends Drawable {
    private static final float ACCENT_REACH_WIDTH_DP = 10f;
    private static final float ACCENT_BAND_WIDTH_DP = 3f;
    private static final float ACCENT_INSET_Y_DP = 0.6f;
    private static final float CURVE_Y_FACTOR = 0.4f;
    private static final float CURVE_X_FACTOR = 0.6f;

    /**
     * Holds the application context, which draw uses for a dp conversion.
     */
    private final Context context;
    private final Paint cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();
    private final Path accentPath = new Path();
    private final float cornerRadiusPx;
    private final float accentReachWidthPx;
    private final float accentBandWidthPx;
    private final float accentInsetYPx;
    private int cardColor;
    private int accentColor;
    /**
     * Drawable-level alpha, full by default; draw combines it with each color's alpha.
     */
    private int alpha = 255;

    public GarriMexOngoingCardDrawable(Context context, int cardColor, int accentColor) {
        this.context = context.getApplicationContext();
        this.cardColor = cardColor;
        this.accentColor = accentColor;
        this.cornerRadiusPx = Styles.dpToPx(this.context, 12f);
        this.accentReachWidthPx = Styles.dpToPx(this.context, ACCENT_REACH_WIDTH_DP);
        this.accentBandWidthPx = Styles.dpToPx(this.context, ACCENT_BAND_WIDTH_DP);
        this.accentInsetYPx = Styles.dpToPx(this.context, ACCENT_INSET_Y_DP);
        this.cardPaint.setStyle(Paint.Style.FILL);
        this.accentPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        rectF.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        cardPaint.setColor(cardColor);
        // setColor resets the paint alpha from the color, so the scaled alpha must be set after
        // it. A color alpha of 128 with drawable alpha 128 gives 128 * 128 / 255 = 64.
        cardPaint.setAlpha((cardColor >>> 24) * alpha / 255);
        canvas.drawRoundRect(rectF, cornerRadiusPx, cornerRadiusPx, cardPaint);

        // Curved accent band hugging the left edge of the card
        float anchorX = bounds.left + Styles.dpToPx(context, 0.5f);
        float topY = bounds.top + accentInsetYPx;
        float outerRightX = anchorX + accentReachWidthPx;
        float bottomY = bounds.bottom - accentInsetYPx;
        // The curve radius is capped at a third of the band height so the top and bottom curves
        // cannot overlap. A 30px-tall band with 12dp corners at density 3 (36px) uses 10px.
        float scaledRadius = Math.min(cornerRadiusPx, (bottomY - topY) / 3f);
        float innerRightX = anchorX + accentBandWidthPx;

        accentPaint.setColor(accentColor);
        accentPaint.setAlpha((accentColor >>> 24) * alpha / 255);
        accentPath.reset();
        // The outline starts at the outer tip on top and curves out to the left edge. It runs down
        // and curves back to the outer tip at the bottom. It then returns up along the inner edge
        // at innerRightX, tapering so the band is 3dp thick along the side and 10dp wide at the
        // tips.
        accentPath.moveTo(outerRightX, topY);
        accentPath.cubicTo(
                outerRightX - scaledRadius * CURVE_X_FACTOR,
                topY,
                anchorX,
                topY + scaledRadius * CURVE_Y_FACTOR,
                anchorX,
                topY + scaledRadius);
        accentPath.lineTo(anchorX, bottomY - scaledRadius);
        accentPath.cubicTo(
                anchorX,
                bottomY - scaledRadius * CURVE_Y_FACTOR,
                outerRightX - scaledRadius * CURVE_X_FACTOR,
                bottomY,
                outerRightX,
                bottomY);
        accentPath.cubicTo(
                innerRightX + scaledRadius * 0.12f,
                bottomY,
                innerRightX,
                bottomY - scaledRadius * CURVE_Y_FACTOR,
                innerRightX,
                bottomY - scaledRadius);
        accentPath.lineTo(innerRightX, topY + scaledRadius);
        accentPath.cubicTo(
                innerRightX,
                topY + scaledRadius * CURVE_Y_FACTOR,
                innerRightX + scaledRadius * 0.12f,
                topY,
                outerRightX,
                topY);
        accentPath.close();
        canvas.drawPath(accentPath, accentPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        // The paint alphas written here are overwritten in draw, which recomputes them from the
        // stored alpha.
        cardPaint.setAlpha(alpha);
        accentPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        cardPaint.setColorFilter(colorFilter);
        accentPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the rounded corners leave transparent pixels and colors
        // may carry alpha.
        return PixelFormat.TRANSLUCENT;
    }

    public void setColors(int cardColor, int accentColor) {
        this.cardColor = cardColor;
        this.accentColor = accentColor;
        // Requests a redraw so the new colors take effect; the constructor's values are otherwise
        // kept.
        invalidateSelf();
    }
}
