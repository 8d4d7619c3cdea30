/*
 * A text span that paints its characters with a gradient built from the R.array.rainbow colours. A
 * new shader is built each time the text's draw state is updated.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import com.obnotro.livchat.R;

/**
 * 彩虹字体Style，通过LinearGradient转换字体
 */
public class RainbowTextStyle extends CharacterStyle implements UpdateAppearance {
    
    private final int[] colors;
    
    private float gradientHeight = 0;
    
    public RainbowTextStyle(Context context, float gradientHeight) {
        // The array must hold exactly three colours. Three positions are passed to LinearGradient,
        // and it throws when the two arrays differ in length.
        colors = context.getResources().getIntArray(R.array.rainbow);
        this.gradientHeight = gradientHeight;
    }
    
    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setStyle(Paint.Style.FILL);
        // The gradient runs gradientHeight pixels from the origin, with colours at 0, 70% and 100%
        // of that length, and is mirrored beyond it.
        Shader shader = new LinearGradient(0, 0, 0, gradientHeight, colors, new float[] {0.0f, 0.7f, 1.0f}, Shader.TileMode.MIRROR);
        Matrix matrix = new Matrix();
        // A 90-degree rotation turns the vertical gradient so it runs along the horizontal axis.
        matrix.setRotate(90);
        shader.setLocalMatrix(matrix);
        textPaint.setShader(shader);
    }
}
