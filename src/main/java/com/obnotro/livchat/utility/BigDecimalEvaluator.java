package com.obnotro.livchat.utility;

import android.animation.TypeEvaluator;

import java.math.BigDecimal;

public final class BigDecimalEvaluator implements TypeEvaluator {
    @Override
    public Object evaluate(float fraction, Object start, Object end) {
        BigDecimal startValue = (BigDecimal) start;
        BigDecimal endValue = (BigDecimal) end;
        // Computes start + (end - start) * fraction. Going through the string keeps 0.1f as 0.1 rather
        // than its full binary expansion.
        return endValue.subtract(startValue).multiply(new BigDecimal("" + fraction)).add(startValue);
    }
}
