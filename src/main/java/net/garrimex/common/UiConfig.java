/*
 * Holds the help-centre home's settings as public static fields that are not final, so any code
 * may change them at run time. The colours start from the shared constants in common.ThemeColors,
 * so the home starts with the same look as the other groups. The nested class here is also named
 * ThemeColors, which hides the top-level class inside this file.
 */
package net.garrimex.common;

import java.util.ArrayList;
import java.util.List;

/** The help-centre home's switches and its bar and header colours. */
public final class UiConfig {

    public static final class ThemeColors {
        /**
         * The full name is needed because the simple name ThemeColors now means this nested class,
         * which has no TEXT constant.
         */
        public static String textColor = net.garrimex.common.ThemeColors.TEXT;
        public static String accentColor = net.garrimex.common.ThemeColors.ACCENT;
        public static String cardBackground = net.garrimex.common.ThemeColors.CARD;
        public static String headerTextColor = net.garrimex.common.ThemeColors.TEXT;
        public static String historyTextColor = net.garrimex.common.ThemeColors.TEXT;
        public static String navIconColor = net.garrimex.common.ThemeColors.TEXT;
        public static String statusBarColor = net.garrimex.common.ThemeColors.CARD;
        public static double statusBarAlpha = 1.0;
        public static String navigationBarColor = net.garrimex.common.ThemeColors.CARD;
        public static double navigationBarAlpha = 1.0;
        public static String systemBarTextColor = net.garrimex.common.ThemeColors.TEXT;
    }

    /**
     * profileFields starts as an empty mutable list, so code can add names to it in place;
     * assigning a new list replaces the reference that all readers see.
     */
    public static final class FeatureFlags {
        public static boolean enabled = true;
        public static boolean showAvatar = true;
        public static boolean showNickname = true;
        public static boolean showTaskHistory = true;
        public static boolean showTicketHistory = true;
        /** Profile fields the user-profile module shows (empty: the resolver's defaults). */
        public static List<String> profileFields = new ArrayList<>();
    }

    public static final class TaskCenterConfig {
        public static boolean taskCenterEnabled = true;
    }

    public static final class DefaultAssets {
        public static String defaultAvatar = "";
    }

    private UiConfig() {
    }
}
