package com.obnotro.livchat.utility;

import android.content.Context;

import com.obnotro.livchat.App;

/**
 * Density-independent pixels to pixels, on the app's display metrics, rounded to the nearest
 * pixel.
 */
public final class DimenUtils {
    /** Pixels per density-independent pixel on this display. */
    public static final float density = android.content.res.Resources.getSystem().getDisplayMetrics().density;

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(float dp) {
        return dpToPx(App.instance, dp);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int dipToPixels(float dp) {
        return dpToPx(dp);
    }
}
