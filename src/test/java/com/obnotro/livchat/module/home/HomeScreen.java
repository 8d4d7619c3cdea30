package com.obnotro.livchat.module.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnotro.livchat.Screens;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.splash.SplashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import app.account.AccountManager;
import app.config.ConfigurationPreferences;
import app.jalrito.DiscoverFragment;
import app.jalrito.MatchState;
import co.weldania.xmpp.XMPPManager;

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
        HomeActivity home = signIn(termsAgreed).setup().visible().get();
        // Home is open once its pager shows its first page.
        if (!waitUntil(() -> home.binding.viewPager.getCurrentFragment() != null && home.binding.viewPager.getCurrentFragment().isResumed(), 20000)) {
            throw new IllegalStateException("home's first page did not open");
        }
        return home;
    }

    /** Launches the splash and follows its sign-in until home is started: home's controller, not created yet. */
    public static org.robolectric.android.controller.ActivityController<HomeActivity> signIn(boolean termsAgreed) throws Exception {
        // Frames run as the clock moves (not on their own), so endless animations (the like button's
        // heartbeat) don't run the clock ahead while the looper idles.
        ShadowChoreographer.setPaused(true);
        ApiStandIn.start();
        ConfigurationPreferences.getInstance().setBoolean("agreed_to_terms_of_service", termsAgreed);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = ApiStandIn.awaitStartedActivity(splash, 60000);
        if (next == null || !HomeActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new IllegalStateException("home did not open: " + next);
        }
        // The main info the signed-in session fetches (its tabs, rating rule) is what home is built from.
        long end = System.currentTimeMillis() + 30000;
        while (AccountManager.getInstance().mainInfo == null) {
            if (System.currentTimeMillis() > end) {
                XMPPTCPConnection xmpp = XMPPManager.shared().getConnection();
                throw new IllegalStateException("no main info; XMPP " + (xmpp == null ? "not opened"
                        : xmpp.isAuthenticated() ? "signed in" : xmpp.isConnected() ? "connected, not signed in" : "down"));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        return Robolectric.buildActivity(HomeActivity.class, next);
    }

    /**
     * Runs the main looper, its clock 100 ms ahead each step (about ten times real time, so waits
     * the app times, such as the match's loading cover, pass quickly), until the condition holds or
     * both the real time is up and the looper's clock has gone ten times as far (a slower machine
     * takes more real time per step, not fewer app-timed seconds).
     */
    public static boolean waitUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        long looperEnd = SystemClock.uptimeMillis() + 10 * timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end && SystemClock.uptimeMillis() > looperEnd) {
                return false;
            }
            Thread.sleep(10);
        }
    }

    /**
     * Runs the main looper with its clock at the pace of real time until the condition holds or the real time is up:
     * for a server's answer that an app timer, run ten times as fast by waitUntil, would outrun on a slow machine.
     */
    public static boolean inRealTime(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long last = System.currentTimeMillis();
        long end = last + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
        }
        return true;
    }

    /** Waits until the discover tab's match request has the server's answer (the app gives it 20 s of its clock). */
    public static void awaitMatchAnswer(DiscoverFragment discover) throws InterruptedException {
        inRealTime(() -> !discover.handler.hasMessages(10007), 30000);
    }

    /** Taps the discover tab's match control and waits until the server's cards are shown. */
    public static void match(DiscoverFragment discover) throws InterruptedException {
        tap(discover.binding.coverLayout.mDataBinding.statusText);
        awaitMatchAnswer(discover);
        if (!waitUntil(() -> discover.matchState.getValue() == MatchState.MATCH_RESULT, 15000)) {
            throw new AssertionError("no match result");
        }
    }

    /**
     * Taps the view as a user does once it shows: the app's clock runs (frames, layout, fades) until the view is on
     * screen, at most 3 s of waiting, then Screens.tap taps it (and fails if it still isn't), and the next frames run
     * (a tap's click can come a frame later).
     */
    public static void tap(View view) throws InterruptedException {
        android.graphics.Rect shown = new android.graphics.Rect();
        waitUntil(() -> view.isShown() && view.getGlobalVisibleRect(shown) && shown.width() > 0 && shown.height() > 0, 3000);
        Screens.tap(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The next screen the activity starts (the clock runs until it does, at most 5 s of waiting), or null. */
    public static Intent next(android.app.Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 5000);
        return next[0];
    }

    /** Taps the bottom bar's tab and waits until its page shows, as a user sees it; returns that page. */
    public static androidx.fragment.app.Fragment openTab(HomeActivity home, int index) throws InterruptedException {
        tap(home.binding.bottomBar.getChildAt(index));
        if (!waitUntil(() -> home.binding.viewPager.getCurrentItem() == index && home.binding.viewPager.getCurrentFragment().isResumed(), 5000)) {
            throw new AssertionError("tab " + index + " did not open");
        }
        return home.binding.viewPager.getCurrentFragment();
    }

    /** Lets the app's clock run half a second (frames, layout, fades), as a user looks at the screen, then writes its PNG. */
    public static void shot(View view, String name) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Screens.shot(view, name);
    }

    /** The texts shown under the view, empty ones left out. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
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
