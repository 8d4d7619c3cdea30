package com.obnotro.livchat.module.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.splash.SplashActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import app.account.AccountManager;
import app.config.ConfigurationPreferences;

/** Home as the app opens it: the splash signs in against the stand-ins and starts HomeActivity. */
public final class HomeScreen {
    private HomeScreen() {
    }

    /** Launches the splash, follows it to home and opens that screen (terms of service already agreed). */
    public static HomeActivity open() throws Exception {
        return open(true);
    }

    /** As {@link #open()}; termsAgreed false opens home as on the first start, before the terms were agreed. */
    public static HomeActivity open(boolean termsAgreed) throws Exception {
        // Frames run as the clock moves (not on their own), so endless animations (the like button's
        // heartbeat) don't run the clock ahead while the looper idles.
        ShadowChoreographer.setPaused(true);
        ApiStandIn.start();
        ConfigurationPreferences.getInstance().setBoolean("agreed_to_terms_of_service", termsAgreed);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = ApiStandIn.awaitStartedActivity(splash, 20000);
        if (next == null || !HomeActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new IllegalStateException("home did not open: " + next);
        }
        // The main info the signed-in session fetches (its tabs, rating rule) is what home is built from.
        long end = System.currentTimeMillis() + 30000;
        while (AccountManager.getInstance().mainInfo == null) {
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("no main info");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().visible().get();
        // Home is open once its pager shows its first page.
        waitUntil(() -> home.binding.viewPager.getCurrentFragment() != null && home.binding.viewPager.getCurrentFragment().isResumed(), 2000);
        return home;
    }

    /**
     * Runs the main looper, its clock 100 ms ahead each step (about ten times real time, so waits
     * the app times, such as the match's loading cover, pass quickly), until the condition holds or
     * the real time is up.
     */
    public static boolean waitUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(10);
        }
    }

    /** Drags the view's content two thirds of its width to the left with the finger, as a user passes a card. */
    public static void dragLeft(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * view.getWidth() / 15f, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - view.getWidth() * 2 / 3f, y, 0));
    }
}
