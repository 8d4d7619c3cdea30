/*
 * Draws a stroke shaped like an opening bracket against the view's right side. It runs from the
 * top right, curves to the left edge, goes straight down and curves back to the bottom right. The
 * color is the theme primary unless setAccentColor overrides it.
 */
package net.garrimex.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import net.garrimex.common.ThemeColors;
import net.garrimex.utils.Styles;

public class GarriMexCurvedAccentView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Path path = new Path();

    private int accentColor;

    public GarriMexCurvedAccentView(Context context) {
        this(context, null);
    }

    public GarriMexCurvedAccentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GarriMexCurvedAccentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Round caps and joins soften the two open ends at the right edge.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        accentColor = Styles.getColorWithAlpha(ThemeColors.Theme.primary, 1.0);
    }

    public void setAccentColor(int color) {
        accentColor = color;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // Nothing is drawn until layout has given the view a size.
        if (w <= 0 || h <= 0) {
            return;
        }

        float strokeWidth = Styles.dpToPx(getContext(), 2.5f);
        // The corner size is capped at 11 dp and at a third of the height minus the stroke, so
        // both curves fit with room for the straight part; for example, a 5 px stroke and a 30 px
        // height give r = min(11 dp, 25 / 3 ≈ 8.33) px.
        float r = Math.min(Styles.dpToPx(getContext(), 11f), (h - strokeWidth) / 3f);
        float scope = Styles.dpToPx(getContext(), 3f);
        float curvePadding = Styles.dpToPx(getContext(), 3f);

        // Half-stroke insets keep the stroke inside the bounds so it is not clipped at the edges.
        float x = w - strokeWidth / 2;
        float top = Math.max(strokeWidth / 2, curvePadding);
        float bottom = Math.min(h - strokeWidth / 2, h - scope);

        paint.setStrokeWidth(strokeWidth);
        paint.setColor(accentColor);

        path.reset();
        // 1. start from the right edge
        path.moveTo(x, top);
        // 2. curve over to the left edge
        path.cubicTo(
                0.22f * r + strokeWidth / 2, top,
                strokeWidth / 2, top + 0.35f * r,
                strokeWidth / 2, top + r
        );
        // 3. straight down the left edge
        path.lineTo(strokeWidth / 2, bottom - r);
        // 4. curve back to the right edge
        path.cubicTo(
                strokeWidth / 2, bottom - 0.35f * r,
                0.22f * r + strokeWidth / 2, bottom,
                x, bottom
        );
        canvas.drawPath(path, paint);
    }
}
