package net.garrimex.common;

/** Switches of the help centre as the app configured it. */
public final class SdkConfig {
    public static final class Modules {
        /** Whether bulletins are fetched and shown; follows AppIdentity.bulletinEnabled. */
        public static boolean bulletinEnabled = true;
    }

    public static final class Mode {
        /** Preview mode shows content without reporting views. */
        public static boolean isPreview;
    }

    private SdkConfig() {
    }
}
