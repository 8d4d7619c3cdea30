/*
 * Type evaluator that blends two colors packed as ARGB ints, one channel at a time. Each channel
 * moves linearly by the fraction, and the result is truncated toward zero.
 */
package com.obnotro.livchat.ui.widgets.animtebtn;

import android.animation.TypeEvaluator;

public final class ArgbEvaluator2 implements TypeEvaluator<Object>
{
    public ArgbEvaluator2() { /* no-op */ }

    public static final ArgbEvaluator2 INSTANCE = new ArgbEvaluator2();

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue)
    {
        // Both values must be Integer; the casts unbox them.
        final int start = (Integer) startValue;
        int startA = start >> 24 & 0xff;
        int startR = start >> 16 & 0xff;
        int startG = start >> 8 & 0xff;
        int startB = start & 0xff;
        final int end = (Integer) endValue;
        // Addition binds tighter than the shifts, so each channel's sum is shifted as a whole.
        // Example: start 0xFF000000, end 0xFF0000FF and fraction 0.5 give blue 0 + (int)127.5 =
        // 127, so the result is 0xFF00007F.
        return startA + (int) (((end >> 24 & 0xff) - startA) * fraction) << 24
                | startR + (int) (((end >> 16 & 0xff) - startR) * fraction) << 16
                | startG + (int) (((end >> 8 & 0xff) - startG) * fraction) << 8
                | startB + (int) (fraction * ((end & 0xff) - startB));
    }
}
