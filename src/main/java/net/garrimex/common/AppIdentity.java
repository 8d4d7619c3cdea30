/*
 * Static help-centre identity and switches, holding empty or default values until they are
 * assigned.
 */
package net.garrimex.common;

/**
 * The app's help-centre identity and switches, set by AiHelpClient.init.
 */
public final class AppIdentity {
    public static String appId = "";
    public static String appKey = "";
    public static String originLanguage = "en";
    public static boolean disableEncryption;
    public static boolean enterpriseAuth;
    public static boolean bulletinEnabled = true;
    /**
     * Starts at 2000 and can be changed at runtime; MAX_FEEDBACK_LENGTH (500) stays fixed.
     */
    public static int maxLogContentLength = 2000;
    public static final int MAX_FEEDBACK_LENGTH = 500;

    private AppIdentity() {
    }
}
