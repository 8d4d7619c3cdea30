package com.obnotro.livchat.ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The ticker: each cycle slides its rows up one slot, redrawn as they move, and then shows the next text first. */
@RunWith(RobolectricTestRunner.class)
public class SwitchTextViewTest {
    @Test
    public void aRollSlidesTheRowsOnScreen() {
        SwitchTextView ticker = shown();
        shadowOf(ticker).clearWasInvalidated();
        // Runs the app until the view is redrawn or the rows have rolled.
        while (firstText(ticker).equals("one") && !shadowOf(ticker).wasInvalidated()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals("not redrawn while sliding", "one", firstText(ticker));
    }

    @Test
    public void aResizedTickerStillRollsOneTextACycle() {
        SwitchTextView ticker = shown();
        ticker.getLayoutParams().height = 150;
        ticker.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        while (firstText(ticker).equals("one")) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals("two", firstText(ticker));
    }

    /** A ticker of five texts, laid out in a window. */
    private static SwitchTextView shown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwitchTextView ticker = new SwitchTextView(activity);
        ticker.setTexts(Arrays.asList("one", "two", "three", "four", "five"));
        activity.setContentView(ticker, new ViewGroup.LayoutParams(300, 120));
        shadowOf(Looper.getMainLooper()).idle();
        return ticker;
    }

    /** The text drawn first, that is in the top row. */
    private static String firstText(View view) {
        List<String> drawn = new ArrayList<>();
        view.draw(new Canvas(Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        return drawn.get(0);
    }
}
