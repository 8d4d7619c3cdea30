/*
 * Text view that draws its own text, centred in the view and filled with a two-color horizontal
 * gradient read from resources; the superclass drawing is not called.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.obnotro.livchat.R;

public class GradientTextView extends androidx.appcompat.widget.AppCompatTextView {

    private Rect mTextBound = new Rect();
    private LinearGradient mLinearGradient;
    private int startColor = getResources().getColor(R.color.detail_gradient_text_start);
    private int endColor = getResources().getColor(R.color.detail_gradient_text_end);

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int maxWidth = getMeasuredWidth();
        // Built once from the measured width on the first draw and reused after that.
        if (mLinearGradient == null) {
            mLinearGradient = new LinearGradient(0, 0, maxWidth, 0, new int[]{startColor, endColor},
                    null, Shader.TileMode.REPEAT);
        }
        Paint paint = getPaint();
        String text = getText().toString();
        paint.getTextBounds(text, 0, text.length(), mTextBound);
        paint.setShader(mLinearGradient);
        // Centres the text by its bounds: in a 200 by 60 view with 80 by 20 bounds, x is 60 and
        // the baseline is 40.
        float textX = getMeasuredWidth() / 2 - mTextBound.width() / 2;
        int textY = getMeasuredHeight() / 2;
        canvas.drawText(text, textX, textY + mTextBound.height() / 2, paint);
    }
}
