package com.obnotro.livchat.module.mine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import com.obnotro.livchat.Screens;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeScreen;
import com.obnotro.livchat.module.home.HomeViewPager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The Me tab as a user reaches it (home's Me icon), and the screens and dialogs that taps open. */
public final class MeScreen {
    private MeScreen() {
    }

    /** Taps home's Me icon and returns the tab once it shows, the pager at rest. */
    public static MineFragment open(HomeActivity home) throws InterruptedException {
        HomeViewPager pager = home.binding.viewPager;
        Screens.tap(home.binding.bottomBar.getChildAt(HomeViewPager.INDEX_MINE));
        assertTrue("the Me tab did not open", HomeScreen.waitUntil(() -> pager.getCurrentFragment() instanceof MineFragment
                && pager.getCurrentFragment().isResumed() && pager.getScrollX() == pager.getCurrentItem() * pager.getWidth(), 10000));
        settle();
        return (MineFragment) pager.getCurrentFragment();
    }

    /** Lets the main looper's clock run half a second, so frames draw and lay out what changed (home pauses frames). */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Taps the view and lets the clock run: a tap inside a scrolling container (ScrollView, pager) is a "pre-press"
     * whose click runs only as time passes.
     */
    public static void tap(View view) {
        Screens.tap(view);
        settle();
    }

    /** Waits (the looper's clock at the pace of real time) until the activity starts one of the type, and opens it on the screen as the system does. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            Intent started = shadowOf(from).getNextStartedActivity();
            if (started != null && started.getComponent() != null && type.getName().equals(started.getComponent().getClassName())) {
                T shown = Robolectric.buildActivity(type, started).setup().visible().get();
                settle();
                return shown;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        throw new AssertionError(type.getSimpleName() + " did not open");
    }

    /** Waits until the latest dialog holds the view id, and returns that dialog. */
    public static Dialog dialogWith(int viewId) throws InterruptedException {
        Dialog dialog = null;
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.findViewById(viewId) != null) {
                settle();
                return dialog;
            }
            Thread.sleep(20);
        }
        assertNotNull("no dialog", dialog);
        throw new AssertionError("the dialog lacks the view");
    }
}
