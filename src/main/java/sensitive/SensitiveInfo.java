package sensitive;

import java.util.ArrayList;
import java.util.List;

/**
 * What the word filters found in a chat text: the kinds of words (1 discard, 2 off-platform trade,
 * 3 porn) and the text with porn words masked. Stored with the message as JSON.
 */
public class SensitiveInfo {
    public static final int TYPE_DISCARD = 1;
    public static final int TYPE_TRADE = 2;
    public static final int TYPE_PORN = 3;

    public List<Integer> types = new ArrayList<>();
    public String maskedText;
    public String replacement;

    public boolean hasType(int type) {
        return types.contains(type);
    }

    public boolean hasReason(int type) {
        return hasType(type);
    }

    public boolean hasPolicy(int type) {
        return hasType(type);
    }

    public boolean check(int type) {
        return hasType(type);
    }

    public boolean isSensitive() {
        return !types.isEmpty();
    }

    public boolean isMasked() {
        return maskedText != null;
    }

    public boolean isReplaced() {
        return replacement != null;
    }
}
