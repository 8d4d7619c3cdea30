package sensitive;

import java.util.ArrayList;

/**
 * The word-filter lists WordFilterUtils loads from the word-filter zip, with the config's version
 * and discard probability.
 */
public final class SensitiveInfoFactory {
    public static ArrayList<String> pornWordFilter = new ArrayList<>();
    public static ArrayList<String> discardWordFilter = new ArrayList<>();
    public static ArrayList<String> offlineWordFilter = new ArrayList<>();
    public static int version;
    public static String discardProbability;
}
