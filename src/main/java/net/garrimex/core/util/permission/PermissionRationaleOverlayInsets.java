package net.garrimex.core.util.permission;

import android.app.Activity;
import android.os.Build;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowMetrics;

import n0.b1_2;
import n0.z1_2;

import net.garrimex.utils.Styles;

final class PermissionRationaleOverlayInsets {

    // Inset type mask: status bars, navigation bars, caption bar, IME and display cutout.
    private static final int OVERLAY_INSET_TYPES = 143;

    private PermissionRationaleOverlayInsets() {
    }

    /**
     * Landscape uses side padding only plus the bar layout. Portrait adds the status height plus
     * the gap on top, e.g. 72 + 24 = 96 px.
     */
    public static void applyOverlayInsets(Activity activity, View view, int gapPx) {
        f0.c_2 in = loadOverlaySafeInsets(activity);
        if (isLandscape(activity)) {
            view.setPadding(in.a, 0, in.c, 0);
            PermissionRationaleOverlayUi.applyLandscapeBarLayout(activity, view, in.a, in.c);
            view.requestLayout();
            return;
        }
        // A zero top inset counts as missing and falls back to the system status bar dimension.
        int statusTop = in.b == 0 ? statusBarHeightFallback(activity) : in.b;
        int topPad = statusTop + gapPx;
        view.setPadding(in.a, topPad, in.c, 0);
    }

    /**
     * Below API 30, or when getDisplay returns null, the default display's rotation is used.
     */
    public static int displayRotation(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Display d = activity.getDisplay();
            if (d != null) {
                return d.getRotation();
            }
        }
        //noinspection deprecation
        return activity.getWindowManager().getDefaultDisplay().getRotation();
    }

    public static boolean isLandscape(Activity activity) {
        return Styles.isLandscape();
    }

    /**
     * Safe insets of the activity window: on API 30+ from the current window metrics, otherwise from the
     * decor's root insets, with display cutout sides merged in landscape.
     */
    public static f0.c_2 loadOverlaySafeInsets(Activity activity) {
        View decor = activity.getWindow() != null ? activity.getWindow().getDecorView() : null;
        f0.c_2 insets = f0.c_2.a(0, 0, 0, 0);
        WindowInsets merged = null;
        // Any exception on the window-metrics path falls through to the decor path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && decor != null) {
            try {
                WindowMetrics metrics = activity.getWindowManager().getCurrentWindowMetrics();
                merged = metrics.getWindowInsets();
                if (merged != null) {
                    insets = z1_2.h(merged, decor).a.f(OVERLAY_INSET_TYPES);
                    return mergeLandscapeCutoutHorizontalInsets(activity, insets, merged);
                }
            } catch (Exception ignored) {
                // Fall back to the decor path below.
            }
        }
        if (decor != null) {
            z1_2 compat = b1_2.h(decor);
            if (compat != null) {
                insets = compat.a.f(OVERLAY_INSET_TYPES);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                merged = decor.getRootWindowInsets();
            }
        }
        return mergeLandscapeCutoutHorizontalInsets(activity, insets, merged);
    }

    /**
     * In landscape on API 28+, widens the left and right insets to the display cutout's safe insets.
     */
    private static f0.c_2 mergeLandscapeCutoutHorizontalInsets(
            Activity activity, f0.c_2 insets, WindowInsets rootInsets) {
        if (!isLandscape(activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.P || rootInsets == null) {
            return insets;
        }
        DisplayCutout cutout = rootInsets.getDisplayCutout();
        if (cutout == null) {
            return insets;
        }
        // max keeps a larger existing inset, so the cutout can only widen a side.
        int left = Math.max(insets.a, cutout.getSafeInsetLeft());
        int right = Math.max(insets.c, cutout.getSafeInsetRight());
        return f0.c_2.a(left, insets.b, right, insets.d);
    }

    public static int overlayGapBelowStatusPx(Activity activity) {
        // 8 dp rounded to pixels, e.g. density 2.75 gives 22.
        return Math.round(activity.getResources().getDisplayMetrics().density * 8f);
    }

    public static int statusBarHeightFallback(Activity activity) {
        int resourceId =
                activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the resource is missing; the portrait top padding is then just the gap.
        if (resourceId > 0) {
            return activity.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

}
