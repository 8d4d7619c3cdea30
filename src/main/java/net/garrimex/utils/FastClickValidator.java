package net.garrimex.utils;

import android.os.SystemClock;

/** Lets one tap through per interval, so a double tap does not act twice. */
public final class FastClickValidator {
    private static long lastClickAt = -1;

    /** True if at least seconds have passed since the last tap that was let through. */
    public static synchronized boolean validate(float seconds) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickAt >= 0 && now - lastClickAt < seconds * 1000) {
            return false;
        }
        lastClickAt = now;
        return true;
    }

    private FastClickValidator() {
    }
}
