/*
 * Computes and applies padding that keeps the overlay clear of system bars and cutouts. In
 * landscape it pads the sides with safe insets and hands them to PermissionRationaleOverlayUi for
 * the bar layout. In portrait it pads the top with the status bar height plus a small gap. Safe
 * insets come from the current window metrics on API 30+, otherwise from the decor's root insets,
 * widened by cutout safe insets in landscape. It also reports display rotation and landscape state
 * to the controller.
 */
package net.garrimex.core.util.permission;

import android.app.Activity;
import android.os.Build;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowMetrics;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import net.garrimex.utils.Styles;

final class PermissionRationaleOverlayInsets {

    // Inset type mask: status bars, navigation bars, caption bar, IME and display cutout.
    private static final int OVERLAY_INSET_TYPES = 143;

    private PermissionRationaleOverlayInsets() {
    }

    public static void applyOverlayInsets(Activity activity, View view, int gapPx) {
        androidx.core.graphics.Insets in = loadOverlaySafeInsets(activity);
        if (isLandscape(activity)) {
            // Top and bottom padding are zeroed in landscape; only the side insets apply.
            view.setPadding(in.left, 0, in.right, 0);
            PermissionRationaleOverlayUi.applyLandscapeBarLayout(activity, view, in.left, in.right);
            view.requestLayout();
            return;
        }
        // A zero top inset falls back to the system status_bar_height dimension. For example, a
        // fallback of 66 px plus a gap of 22 px gives a top padding of 88.
        int statusTop = in.top == 0 ? statusBarHeightFallback(activity) : in.top;
        int topPad = statusTop + gapPx;
        // Bottom padding is 0 in both branches.
        view.setPadding(in.left, topPad, in.right, 0);
    }

    public static int displayRotation(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30+ a null activity display falls through to the default display below.
            Display d = activity.getDisplay();
            if (d != null) {
                return d.getRotation();
            }
        }
        //noinspection deprecation
        return activity.getWindowManager().getDefaultDisplay().getRotation();
    }

    public static boolean isLandscape(Activity activity) {
        // The activity argument is not read; the result is whatever Styles.isLandscape() reports.
        return Styles.isLandscape();
    }

    /**
     * Safe insets of the activity window: on API 30+ from the current window metrics, otherwise from the
     * decor's root insets, with display cutout sides merged in landscape.
     */
    public static androidx.core.graphics.Insets loadOverlaySafeInsets(Activity activity) {
        View decor = activity.getWindow() != null ? activity.getWindow().getDecorView() : null;
        // These zero insets are the result when no source provides any.
        androidx.core.graphics.Insets insets = androidx.core.graphics.Insets.of(0, 0, 0, 0);
        WindowInsets merged = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && decor != null) {
            try {
                WindowMetrics metrics = activity.getWindowManager().getCurrentWindowMetrics();
                merged = metrics.getWindowInsets();
                if (merged != null) {
                    insets = WindowInsetsCompat.toWindowInsetsCompat(merged, decor).getInsets(OVERLAY_INSET_TYPES);
                    // On success this returns directly. The decor path runs only when the metrics
                    // give no insets or throw.
                    return mergeLandscapeCutoutHorizontalInsets(activity, insets, merged);
                }
            } catch (Exception ignored) {
                // Fall back to the decor path below.
            }
        }
        if (decor != null) {
            WindowInsetsCompat compat = ViewCompat.getRootWindowInsets(decor);
            if (compat != null) {
                insets = compat.getInsets(OVERLAY_INSET_TYPES);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The raw root insets are needed for the cutout merge. Below API 23 they stay null
                // and no merge happens.
                merged = decor.getRootWindowInsets();
            }
        }
        return mergeLandscapeCutoutHorizontalInsets(activity, insets, merged);
    }

    /**
     * In landscape on API 28+, widens the left and right insets to the display cutout's safe insets.
     */
    private static androidx.core.graphics.Insets mergeLandscapeCutoutHorizontalInsets(
            Activity activity, androidx.core.graphics.Insets insets, WindowInsets rootInsets) {
        if (!isLandscape(activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.P || rootInsets == null) {
            return insets;
        }
        DisplayCutout cutout = rootInsets.getDisplayCutout();
        if (cutout == null) {
            return insets;
        }
        // For example, a left inset of 0 and a cutout safe left of 120 give 120. Top and bottom
        // are kept unchanged.
        int left = Math.max(insets.left, cutout.getSafeInsetLeft());
        int right = Math.max(insets.right, cutout.getSafeInsetRight());
        return androidx.core.graphics.Insets.of(left, insets.top, right, insets.bottom);
    }

    public static int overlayGapBelowStatusPx(Activity activity) {
        // 8 dp in pixels, rounded: a density of 2.75 gives 22.
        return Math.round(activity.getResources().getDisplayMetrics().density * 8f);
    }

    public static int statusBarHeightFallback(Activity activity) {
        int resourceId =
                activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimension does not exist, which makes the fallback 0.
        if (resourceId > 0) {
            return activity.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

}
