package net.garrimex.common;

/** Fixed colours the title bar and links fall back to. */
public final class UiDefaults {

    public static final class ThemeColors {
        public static final String BLACK = "#000000";
        public static final String WHITE = "#FFFFFF";
        public static final String LINK_BLUE = "#2F6FED";
    }

    private UiDefaults() {
    }
}
