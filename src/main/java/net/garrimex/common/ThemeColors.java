/*
 * Holds the help centre's style settings as public static fields that are not final, so any code
 * can replace a value at run time and every later read sees the new one. Four package-private
 * constants give the groups shared starting values, which keeps text, accent, page and card
 * colours alike across groups. The nested classes only group fields and have no behaviour. Nothing
 * here parses the "#RRGGBB" text or checks alpha or scale ranges.
 */
package net.garrimex.common;

/**
 * The help centre's look: colours as "#RRGGBB" text, alphas as 0..1, scales as factors, and the
 * module switches that go with them. Each group is the part of the help centre it styles.
 */
public final class ThemeColors {
    /**
     * These are compile-time constants, so each field below starts with a copy of the reference,
     * and reassigning one field later leaves the constant and all other fields unchanged. Their
     * package-private access is what lets UiConfig in the same package seed its own colours from
     * them.
     */
    static final String TEXT = "#1F1F24";
    static final String ACCENT = "#FF3D7F";
    static final String PAGE = "#F4F4F7";
    static final String CARD = "#FFFFFF";

    /** Task list and detail cards. */
    public static final class Palette {
        /**
         * Each field holds its own reference, so setting Palette.textColor changes only this
         * field, not Colors.textColor or any other group's colour that started from TEXT.
         */
        public static String textColor = TEXT;
        public static String accentColor = ACCENT;
        public static String iconColor = "#8A8A94";
        public static String statusBadgeColor = "#FFFFFF";
        public static String baseColor = PAGE;
        /**
         * Each alpha pairs with the colour just above it; 1.0 is fully opaque, and the class
         * comment gives 0..1 as the range.
         */
        public static double alpha = 1.0;
        public static String backgroundColor = CARD;
        public static double backgroundAlpha = 1.0;
        public static String bottomBackgroundColor = CARD;
        public static double bottomBackgroundAlpha = 1.0;
        public static String cardBackgroundColor = CARD;
        public static double cardBackgroundAlpha = 1.0;
        public static String historyCardColor = CARD;
        public static double historyCardAlpha = 1.0;
        public static String fillColor = "#EDEDF2";
        public static String barColor = CARD;
        public static double barAlpha = 1.0;
    }

    /** Live chat messages. */
    public static final class Colors {
        public static String textColor = TEXT;
        public static String highlightColor = ACCENT;
        public static String backgroundColor = PAGE;
        public static double backgroundAlpha = 1.0;
        public static String msgBackgroundColor = CARD;
        public static double msgBackgroundAlpha = 1.0;
        public static String buttonColor = ACCENT;
    }

    /** Bot cards and attachments in the chat. */
    public static final class BotCardColors {
        public static String textColor = TEXT;
        public static String itemTextColor = TEXT;
        public static String iconColor = "#8A8A94";
        public static String backgroundColor = CARD;
        public static double backgroundAlpha = 1.0;
        /**
         * A factor, so 1.0f leaves sizes as they are.
         */
        public static float sizeScale = 1.0f;
    }

    /** Task tips. */
    public static final class TaskTipColors {
        public static String textColor = TEXT;
        public static String linkColor = "#2F6FED";
    }

    public static final class Theme {
        public static String primary = ACCENT;
        public static float scale = 1.0f;
    }

    public static final class Common {
        public static String textColor = TEXT;
        public static float fontScale = 1.0f;
    }

    public static final class Global {
        public static String iconColor = TEXT;
        public static float fontScale = 1.0f;
    }

    public static final class Card {
        public static String backgroundColor = CARD;
        public static double backgroundTransparency = 1.0;
    }

    public static final class Defaults {
        public static String defaultTitleHex = TEXT;
        public static String defaultBackgroundHex = CARD;
        public static double defaultFillAlpha = 1.0;
        public static String itemBgColor = CARD;
        public static double itemBgAlpha = 1.0;
    }

    public static final class FeatureFlags {
        /** 3 follows the device; other values fix the orientation. */
        public static int screenOrientation = 3;
        /**
         * Starts false, since it has no initialiser, and nothing here ties it to
         * screenOrientation; each must be set on its own.
         */
        public static boolean isLandscape;
        /**
         * Starts at 3, the same starting value as attachmentLimit, but the two fields are
         * separate.
         */
        public static int defaultMaxOptionCount = 3;
        public static String evaluateTitle = "";
    }

    /** Attachments the user may send. */
    public static final class AttachmentFlags {
        /**
         * The three enabled switches and the three upload switches are separate booleans, each
         * starting true, so turning off one leaves the other five as they were.
         */
        public static int attachmentLimit = 3;
        public static boolean imageAttachmentEnabled = true;
        public static boolean videoAttachmentEnabled = true;
        public static boolean fileAttachmentEnabled = true;
        public static boolean imageUploadEnabled = true;
        public static boolean videoUploadEnabled = true;
        public static boolean fileUploadEnabled = true;
    }

    public static final class Layout {
        /**
         * Starts false, the boolean default.
         */
        public static boolean sideMenuShown;
    }

    public static final class Faq {
        public static boolean evaluationEnabled = true;
    }

    public static final class ConfigFlags {
        public static boolean selfServiceEnabled = true;
    }

    /**
     * The private constructor keeps the class from being instantiated, so only its static members
     * are ever used.
     */
    private ThemeColors() {
    }
}
