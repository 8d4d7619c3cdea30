package com.obnotro.livchat.module.billing.util;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.obnotro.livchat.App;
import com.obnotro.livchat.ui.widgets.CountDownView;

import java.util.ArrayList;

import app.billing.BillingRestoreManager;
import app.billing.ConnectionState;

/**
 * The first-recharge offer's countdown, shared by every countdown badge and by the offer screen:
 * who listens to it, whether it runs, and where the badge sits.
 */
public final class BillingManager {
    private static volatile BillingManager instance;

    /** Hear the start, ticks and end of the countdown: the offer screen and every countdown badge. */
    public final ArrayList<CountDownListener> listeners = new ArrayList<>();
    /** The same list under the name the badges use: each badge adds itself once, so it hears the ticks too. */
    public final ArrayList countDownViews = listeners;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Where the badge was last put, or null before the first placement. */
    public Object cachedPoint;
    /** The running countdown, or null. */
    public CountDownSubscriber countDownObserver;

    public static BillingManager getInstance() {
        if (instance == null) {
            synchronized (BillingManager.class) {
                if (instance == null) {
                    instance = new BillingManager();
                }
            }
        }
        return instance;
    }

    public boolean isCountDownActive() {
        return countDownObserver != null;
    }

    /** The offer screen opens only while its countdown runs. */
    public boolean shouldShowCountDown() {
        return isCountDownActive();
    }

    /** Whether the Play billing client is connected. */
    public boolean isConnected() {
        BillingRestoreManager restoreManager = BillingRestoreManager.instance;
        return restoreManager != null && restoreManager.billingManager.connectionState == ConnectionState.CONNECTED;
    }

    /** The countdown ran out. */
    public void onCountDownComplete() {
        countDownObserver = null;
        notifyStop();
    }

    /** Ends the countdown early, as when the offer was bought. */
    public void release() {
        CountDownSubscriber observer = countDownObserver;
        countDownObserver = null;
        if (observer != null) {
            observer.dispose();
        }
        notifyStop();
    }

    private void notifyStop() {
        for (CountDownListener listener : new ArrayList<>(listeners)) {
            if (listener != null) {
                listener.onStopTime(true);
            }
        }
    }

    /** A badge was dragged to (x, y): the others follow and the place is kept. */
    public void updateViewPosition(CountDownView moved, int x, int y) {
        cachedPoint = new Point(x, y);
        for (CountDownListener listener : new ArrayList<>(listeners)) {
            if (listener instanceof CountDownView && listener != moved) {
                ((CountDownView) listener).onMove(x, y);
            }
        }
    }

    /** The badge's first place: the right edge, two thirds down the screen. */
    public static Point computePoint() {
        DisplayMetrics metrics = App.instance.getResources().getDisplayMetrics();
        int badge = (int) (64 * metrics.density);
        return new Point(metrics.widthPixels - badge, metrics.heightPixels * 2 / 3);
    }

    public static Point createDefaultPoint() {
        return computePoint();
    }
}
