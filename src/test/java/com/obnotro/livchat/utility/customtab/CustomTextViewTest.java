/*
 * Checks that setting a size on CustomTextView keeps the current size at first and then animates
 * to the requested one.
 */
package com.obnotro.livchat.utility.customtab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.TypedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The text view whose size slides to the one asked for. */
@RunWith(RobolectricTestRunner.class)
public class CustomTextViewTest {

    @Test
    public void sizeInSpSlidesFromTheShownSizeToTheAskedOne() {
        CustomTextView view = new CustomTextView(RuntimeEnvironment.getApplication(), null);
        float shown = view.getTextSize();
        // The target is 30 sp converted to pixels with the view's display metrics, the same
        // conversion setTextSize uses for this unit.
        float asked = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, view.getResources().getDisplayMetrics());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        // Straight after the call the size has not moved, so the animation starts from the size
        // that was shown.
        assertEquals(shown, view.getTextSize(), 0.01f);
        while (view.prevAnim.isRunning()) {
            // Each step advances the looper by about one frame of 16 ms until prevAnim stops
            // running.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertEquals(asked, view.getTextSize(), 0.01f);
    }
}
