package sensitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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

    /**
     * Checks the text against the word-filter lists (and the extra words, if any, as porn words):
     * each list that has a word in it adds its kind, and porn words are masked with '*'.
     */
    public static SensitiveInfo create(String text, List<String> extraWords) {
        SensitiveInfo info = new SensitiveInfo();
        if (text == null || text.isEmpty()) {
            return info;
        }
        String lower = text.toLowerCase(Locale.ROOT);
        if (containsAny(lower, discardWordFilter)) {
            info.types.add(SensitiveInfo.TYPE_DISCARD);
        }
        if (containsAny(lower, offlineWordFilter)) {
            info.types.add(SensitiveInfo.TYPE_TRADE);
        }
        List<String> porn = new ArrayList<>(pornWordFilter);
        if (extraWords != null) {
            porn.addAll(extraWords);
        }
        if (containsAny(lower, porn)) {
            info.types.add(SensitiveInfo.TYPE_PORN);
            StringBuilder masked = new StringBuilder(lower.length() == text.length() ? text : lower);
            for (String word : porn) {
                String w = word.toLowerCase(Locale.ROOT);
                for (int i = w.isEmpty() ? -1 : lower.indexOf(w); i >= 0; i = lower.indexOf(w, i + w.length())) {
                    for (int j = i; j < i + w.length(); j++) {
                        masked.setCharAt(j, '*');
                    }
                }
            }
            info.maskedText = masked.toString();
        }
        return info;
    }

    /** The filters' verdict on a received text (the same check as create). */
    public static SensitiveInfo parse(String text, List<String> extraWords) {
        return create(text, extraWords);
    }

    private static boolean containsAny(String lowerText, List<String> words) {
        for (String word : words) {
            if (word != null && !word.isEmpty() && lowerText.contains(word.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}
