/*
 * Sets up edge-to-edge system bars for an activity. It picks light or dark bar icons from the
 * configured text colour, lays the window out behind the bars, and sizes placeholder views for the
 * status and navigation bars from the window insets. prepare is the entry point: it sets the icon
 * appearance first, then installs the insets listener through setStatusBarInsets, and last
 * switches to immersive mode when the activity's metadata asks for it. The listener runs on each
 * inset dispatch. It gives each placeholder the matching inset height and the configured colour
 * and alpha, and shifts the root view's margins to match.
 */
package net.garrimex.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.core.graphics.Insets;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import net.garrimex.common.UiConfig;

public class SystemBarUtil {
    /**
     * Bar types passed to setSystemBarInsets. They choose which inset edge and which colour a
     * placeholder gets.
     */
    public static final int SYSTEM_BAR_STATUS = 1;
    public static final int SYSTEM_BAR_NAVIGATION = 2;

    /**
     * Starts from the decor view's current visibility flags and toggles only the light status bit
     * and the light navigation bit: true clears them and false sets them. The navigation bit needs
     * API 26 and the status bit API 23, and older versions get the flags back unchanged.
     */
    private static int getFlags(Window window, boolean navigationBarIsDark) {
        int flag = window.getDecorView().getSystemUiVisibility();
        if (navigationBarIsDark) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                flag &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                flag &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flag &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                flag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                flag |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        return flag;
    }

    /**
     * A null activity makes this a no-op. If root, statusBar or navigationBar is null, only the
     * icon appearance step and the immersive step run.
     */
    public static void prepare(final Activity activity, final View root, final View statusBar, final View navigationBar) {
        if (activity != null) {
            Window windowInstance = activity.getWindow();
            int sdkInt = Build.VERSION.SDK_INT;

            // A light text colour selects the non-light appearance, so the icons stay light.
            // Color.parseColor throws on a malformed colour string, and nothing in this method
            // catches it.
            final boolean systemBarsForegroundLight = Styles.isLightColor(Color.parseColor(UiConfig.ThemeColors.systemBarTextColor));

            if (sdkInt >= Build.VERSION_CODES.R) {
                WindowInsetsController controller = windowInstance.getInsetsController();
                if (controller != null) {
                    // The second argument is the mask, and only bits inside it change. Passing 0
                    // clears those bits and passing the same value sets them.
                    controller.setSystemBarsAppearance(systemBarsForegroundLight ? 0 : 24, 24);
                }
            } else {
                // Below API 30 the same choice is made through getFlags and the older visibility
                // flags.
                windowInstance.getDecorView().setSystemUiVisibility(getFlags(windowInstance, systemBarsForegroundLight));
            }
            setStatusBarInsets(activity, root, statusBar, navigationBar);

            // This call replaces the whole visibility value instead of ORing into it. Flags set
            // earlier on the decor view, including the light-bar bits on older versions, are
            // dropped when immersive mode is on.
            if (MetaDataUtil.check(activity, "garrimex_immersive")) {
                // fullscreen, including bottom navigation bar
                windowInstance.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        }
    }

    /**
     * Lays the window out behind the system bars and sizes the bar placeholders from the window insets.
     */
    @SuppressLint("InlinedApi")
    private static void setStatusBarInsets(final Activity activity, final View rootContainer, final View statusBarPlaceHolder, final View navigationBarPlaceholder) {
        // All three views are required. If any is null, no listener is installed and the window
        // flags stay as they were. Exceptions during setup are swallowed.
        if (rootContainer != null && statusBarPlaceHolder != null && navigationBarPlaceholder != null) {
            try {
                Window window = activity.getWindow();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    // Called with false, this adds the layout flags so content extends under the
                    // bars.
                    setStatusBarLightMode(window, false);
                }

                WindowManager.LayoutParams winParams = window.getAttributes();
                // Clearing translucent status and adding the draw-bar-backgrounds flag hands
                // drawing of the bar backgrounds to the window.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setAttributes(winParams);

                final View decorView = window.getDecorView();
                ViewCompat.setOnApplyWindowInsetsListener(decorView, new OnApplyWindowInsetsListener() {
                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                        // One Insets value is shared by both placeholders and the root margins, so
                        // all three stay consistent.
                        Insets systemBarInsets = insets.getInsets(143);
                        setSystemBarInsets(activity, systemBarInsets, statusBarPlaceHolder, SYSTEM_BAR_STATUS);
                        setSystemBarInsets(activity, systemBarInsets, navigationBarPlaceholder, SYSTEM_BAR_NAVIGATION);

                        // offset the root container by the insets on every side
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) rootContainer.getLayoutParams();
                        marginLayoutParams.leftMargin = systemBarInsets.left;
                        marginLayoutParams.topMargin = systemBarInsets.top;
                        marginLayoutParams.rightMargin = systemBarInsets.right;
                        marginLayoutParams.bottomMargin = systemBarInsets.bottom;
                        rootContainer.setLayoutParams(marginLayoutParams);

                        // Returning CONSUMED stops the insets here, so views below the decor view
                        // get none and the margins set above are the only offset.
                        return WindowInsetsCompat.CONSUMED;
                    }
                });
            } catch (Exception e) {
                // Not to block
            }
        }
    }

    /**
     * Dark status-bar icons when isLightMode is true, light ones when false: the insets controller
     * from API 30, below that the decor view's layout flags.
     */
    private static void setStatusBarLightMode(Window window, boolean isLightMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                controller.setSystemBarsAppearance(isLightMode ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
            }
            return;
        }
        View decorView = window.getDecorView();
        int rootChildView = decorView.getSystemUiVisibility();
        // 0x700: layout-stable, layout-hide-navigation and layout-fullscreen flags
        decorView.setSystemUiVisibility(isLightMode ? rootChildView & ~0x700 : rootChildView | 0x700);
    }

    /**
     * Shows the placeholder, stretches it across the width inside the left and right insets, and
     * sets its height to the top inset for the status bar or the bottom inset for the navigation
     * bar. For example, insets of top 63 and bottom 42 give a 63 px status placeholder and a 42 px
     * navigation placeholder. An unknown barType gets zero height and a transparent background.
     */
    private static void setSystemBarInsets(Context context, Insets systemBarInsets, View barView, int barType) {
        barView.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) barView.getLayoutParams();
        marginLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        marginLayoutParams.height = barType == SYSTEM_BAR_STATUS ? systemBarInsets.top : (barType == SYSTEM_BAR_NAVIGATION ? systemBarInsets.bottom : 0);
        marginLayoutParams.setMargins(systemBarInsets.left, 0, systemBarInsets.right, 0);
        barView.setLayoutParams(marginLayoutParams);

        // The colour and alpha are read from UiConfig.ThemeColors on every insets pass, so the
        // values current at that moment are used.
        int statusColor = Color.TRANSPARENT;
        if (barType == SYSTEM_BAR_STATUS) {
            statusColor = Styles.getColorWithAlpha(UiConfig.ThemeColors.statusBarColor, UiConfig.ThemeColors.statusBarAlpha);
        } else if (barType == SYSTEM_BAR_NAVIGATION) {
            statusColor = Styles.getColorWithAlpha(UiConfig.ThemeColors.navigationBarColor, UiConfig.ThemeColors.navigationBarAlpha);
        }
        barView.setBackgroundColor(statusColor);
    }
}
