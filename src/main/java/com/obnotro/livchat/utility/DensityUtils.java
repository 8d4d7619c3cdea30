package com.obnotro.livchat.utility;

import android.content.Context;

/**
 * Density-independent pixels to pixels, as whole or exact pixels; the same conversion as
 * DimenUtils, under the names its callers use.
 */
public final class DensityUtils {
    public static int dpToPx(float dp) {
        return DimenUtils.dpToPx(dp);
    }

    public static int dpToPx(Context context, float dp) {
        return DimenUtils.dpToPx(context, dp);
    }

    public static int dp(Context context, float dp) {
        return DimenUtils.dpToPx(context, dp);
    }

    public static int dipToPixels(Context context, float dp) {
        return DimenUtils.dpToPx(context, dp);
    }

    public static float dipToPixelsFloat(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
