package com.obnotro.livchat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * What a user has of a screen: taps land where the view is drawn in its window (through the window's root, so a
 * view that lies under another or outside the window can't be tapped), and a PNG of the window shows what is seen.
 * Tests run at 360x640 dp (robolectric.properties).
 */
public final class Screens {
    private Screens() {
    }

    /**
     * Taps the middle of the view's part inside its window, as a finger does: the touch goes to the window's root
     * and reaches whatever is drawn on top there. Fails when the view is hidden, 0 px or outside the window.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        assertTrue(describe(view) + " is not on screen", view.isShown() && view.getGlobalVisibleRect(shown)
                && shown.width() > 0 && shown.height() > 0);
        // The rectangle is in the window's own coordinates (those the root takes), wherever the window lies on screen.
        View root = view.getRootView();
        float x = shown.exactCenterX();
        float y = shown.exactCenterY();
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes the window that holds the view to target/screens/NAME.png, as the user sees it. */
    public static File shot(View view, String name) {
        View root = view.getRootView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screens/" + name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png;
    }

    /**
     * The views under the root that take taps but are shown at 0 px or outside the window, each described. An empty
     * text beside a shown view that takes taps (a card's blank detail) is no missing control.
     */
    public static List<String> untappable(View root) {
        List<String> found = new ArrayList<>();
        collectUntappable(root, found);
        return found;
    }

    private static void collectUntappable(View view, List<String> found) {
        if (!view.isShown()) {
            return;
        }
        Rect shown = new Rect();
        if ((view.hasOnClickListeners() || view.isClickable()) && !(view.getGlobalVisibleRect(shown) && shown.width() > 0 && shown.height() > 0)
                && !tappableBeside(view)) {
            found.add(describe(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectUntappable(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private static boolean tappableBeside(View view) {
        if (!(view instanceof android.widget.TextView) || ((android.widget.TextView) view).length() > 0
                || !(view.getParent() instanceof ViewGroup)) {
            return false;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        Rect shown = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View other = parent.getChildAt(i);
            if (other != view && other.hasOnClickListeners() && other.isShown()
                    && other.getGlobalVisibleRect(shown) && shown.width() > 0 && shown.height() > 0) {
                return true;
            }
        }
        return false;
    }

    private static String describe(View view) {
        String id = "(no id)";
        try {
            id = view.getId() == View.NO_ID ? id : view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            id = "#" + Integer.toHexString(view.getId());
        }
        String text = view instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + " " + id + text + " " + view.getWidth() + "x" + view.getHeight()
                + (view.getParent() instanceof View ? " in " + describe((View) view.getParent()) : "");
    }
}
