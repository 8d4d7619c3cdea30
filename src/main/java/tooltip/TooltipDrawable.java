/*
 * Draws a tooltip: the superclass drawing is scaled about a pivot, shifted sideways by
 * computeTextOffset and upward by a term derived from arrowSize, and the text is drawn centred
 * over it. onBoundsChange rebuilds the shape model from createCalloutShape, which keeps the
 * negated offset within a range set by the width and arrowSize. Intrinsic width and height follow
 * the text, the horizontal padding and the minimum sizes.
 */
package tooltip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import com.google.android.material.internal.a0_2;
import com.google.android.material.internal.b0_2;
import com.google.android.material.internal.z_2;

import r8.d_2;

import u8.f_2;
import u8.h_2;
import u8.i;
import u8.l_2;

public final class TooltipDrawable extends h_2 implements a0_2 {

    public final Paint.FontMetrics fontMetrics;
    public final Context context;
    public final b0_2 textHelper;
    public int edgeOffset;
    public int arrowSize;
    public final com.google.android.material.navigation.a_2 stateListener;
    public CharSequence text;
    public final Rect textBounds;
    public int innerPadding;
    public int paddingHorizontal;
    public int minHeight;
    public int minWidth;
    public float scaleX;
    public float scaleY;
    public float pivotRatio;
    public float alpha;

    public TooltipDrawable(Context ctx, int resId) {
        super(ctx, null, 0, resId);
        fontMetrics = new Paint.FontMetrics();
        textHelper = new b0_2(this);
        stateListener = new com.google.android.material.navigation.a_2(this, 1);
        textBounds = new Rect();
        scaleX = 1.0f;
        scaleY = 1.0f;
        pivotRatio = 0.5f;
        alpha = 1.0f;
        context = ctx;
        // CENTER alignment makes drawText treat its x value, centerX, as the middle of the text.
        TextPaint textPaint = textHelper.a;
        textPaint.density = ctx.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.save();

        float textOffset = computeTextOffset();
        double sqrt2 = Math.sqrt(2.0);
        double sArrowSize = arrowSize;
        // Equals -(√2 - 1) × arrowSize; with arrowSize 10 it is about -4.14, moving the drawing up
        // by that many pixels.
        float yTranslation = (float) -(sqrt2 * sArrowSize - sArrowSize);

        // The pivot is the horizontal centre and pivotRatio of the height; bounds 0,0,200,40 with
        // ratio 0.5 give a pivot of 100,20.
        canvas.scale(scaleX, scaleY,
                getBounds().left + getBounds().width() * 0.5f,
                getBounds().top + getBounds().height() * pivotRatio);

        // The translation comes after the scale, so the offsets are scaled too.
        canvas.translate(textOffset, yTranslation);
        super.draw(canvas);

        if (text != null) {
            float centerY = getBounds().centerY();
            b0_2 textHelper = this.textHelper;
            TextPaint textPaint = textHelper.a;
            Paint.FontMetrics fm = fontMetrics;
            textPaint.getFontMetrics(fm);
            // Centres the glyphs vertically, since ascent is negative: centerY 20 with ascent -12
            // and descent 4 gives 20 - (-8)/2 = 24.
            int baseline = (int) (centerY - (fm.descent + fm.ascent) / 2.0f);

            d_2 textAppearance = textHelper.f;
            if (textAppearance != null) {
                textPaint.drawableState = getState();
                z_2 fontCallback = textHelper.b;
                textAppearance.e(context, textPaint, fontCallback);
                // Alpha is applied only when a text appearance exists; alpha 0.5 gives 127 after
                // truncation.
                textPaint.setAlpha((int) (alpha * 255.0f));
            }

            CharSequence txt = text;
            canvas.drawText(txt, 0, txt.length(), getBounds().centerX(), baseline, textPaint);
        }

        canvas.restore();
    }

    @Override
    public final int getIntrinsicHeight() {
        float fontSize = textHelper.a.getTextSize();
        return (int) Math.max(fontSize, minHeight);
    }

    @Override
    public final int getIntrinsicWidth() {
        float textWidth;
        if (text == null) {
            textWidth = 0.0f;
        } else {
            textWidth = textHelper.a(text.toString());
        }
        float padding = paddingHorizontal * 2;
        // With paddingHorizontal 8, a text width of 50.3 and minWidth 40 the result is max(66.3,
        // 40), truncated to 66; null text counts as width 0.
        return (int) Math.max(padding + textWidth, minWidth);
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        l_2 builder = a.a.f();
        // The shape depends on the bounds and the text offset, so it is rebuilt on each bounds
        // change.
        builder.k = createCalloutShape();
        setShapeAppearanceModel(builder.a());
    }

    public final float computeTextOffset() {

        // The right-edge case is checked first: textBounds.right 300, bounds right 320,
        // innerPadding 4 and edgeOffset 0 give -24, a shift left. Otherwise a positive left-edge
        // difference shifts right, and 0 means no shift.
        if (textBounds.right - getBounds().right - innerPadding - edgeOffset < 0) {
            return (textBounds.right - getBounds().right - innerPadding - edgeOffset);
        }
        if (textBounds.left - getBounds().left - innerPadding + edgeOffset > 0) {
            return (textBounds.left - getBounds().left - innerPadding + edgeOffset);
        }
        return 0.0f;
    }

    public final i createCalloutShape() {
        float rawOffset = -computeTextOffset();
        double centerX = getBounds().width();
        double sqrt2 = Math.sqrt(2.0);
        double sArrowSize = arrowSize;
        // Width 200 and arrowSize 10 give (200 - 14.14) / 2 ≈ 92.93, so the offset is kept within
        // ±92.93.
        float maxOffset = (float) (centerX - sqrt2 * sArrowSize) / 2.0f;
        float clampedOffset = Math.min(Math.max(rawOffset, -maxOffset), maxOffset);
        f_2 edge = new f_2(arrowSize);
        return new i(edge, clampedOffset);
    }
}
