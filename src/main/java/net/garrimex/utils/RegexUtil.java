/*
 * Regular-expression checks that answer false instead of throwing for null text or a malformed
 * pattern.
 */
package net.garrimex.utils;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class RegexUtil {
    public static boolean isMatch(String text, String regex) {
        // Pattern.matches needs the whole text to match and compiles the pattern again on every
        // call.
        return text != null && Pattern.matches(regex, text);
    }

    public static boolean isRegexValid(String regex) {
        if (regex == null || regex.isEmpty()) {
            return false;
        }
        try {
            Pattern.compile(regex);
            return true;
        } catch (PatternSyntaxException e) {
            return false;
        }
    }

    private RegexUtil() {
    }
}
