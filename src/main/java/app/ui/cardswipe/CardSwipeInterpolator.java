/*
 * Eases a card swipe with a curve that dips below 0 early and is held at 1 once it passes it.
 */
package app.ui.cardswipe;

import android.animation.TimeInterpolator;

public final class CardSwipeInterpolator implements TimeInterpolator {
    // 3t^3 - t^2, clamped to 1
    @Override
    public final float getInterpolation(float i) {
        float i1 = 3.f * i - 1.f;
        float i2 = i * i;
        float result = i2 * i1;
        // Only the top is clamped: i = 0.2 gives -0.016, and i = 0.9 gives 1.377, which is
        // returned as 1.
        return result >= 1.f ? 1.f : result;
    }
}
