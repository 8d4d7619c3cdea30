package net.garrimex.utils;

import android.app.Activity;
import android.os.Build;

public final class LargeScreenOrientationCompat {
    private LargeScreenOrientationCompat() {
    }

    /** Android 16 and later turn an app's fixed orientation off on large screens (600dp and wider). */
    public static boolean ignoresOrientationRestrictions(Activity activity) {
        return Build.VERSION.SDK_INT >= 36 && activity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
