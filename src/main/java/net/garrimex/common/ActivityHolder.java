/*
 * Mutable static settings the help centre reads: page and dialog colours, which start from the
 * ThemeColors constants, and the announcement popup switch, on by default.
 */
package net.garrimex.common;

/** The help centre's page and dialog colours, and the announcement popup switch. */
public final class ActivityHolder {

    public static final class ThemeColors {
        public static String textColor = net.garrimex.common.ThemeColors.TEXT;
        public static String primaryColor = net.garrimex.common.ThemeColors.ACCENT;
        public static String pageBackgroundColor = net.garrimex.common.ThemeColors.PAGE;
        public static String foregroundBackgroundColor = net.garrimex.common.ThemeColors.CARD;
        /**
         * Starts at 1.0, the top of an alpha range, for the foreground background colour.
         */
        public static double foregroundBackgroundAlpha = 1.0;
    }

    public static final class FeatureFlags {
        public static boolean announcementPopupEnabled = true;
    }

    /**
     * Private constructor; only the nested classes' static fields are used.
     */
    private ActivityHolder() {
    }
}
