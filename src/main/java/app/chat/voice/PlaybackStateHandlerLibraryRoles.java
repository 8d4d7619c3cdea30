package app.chat.voice;

import ordering.SegmentKey;

/**
 * Left out of the build (README): PlaybackStateHandler's static isInRange, a library's prefix range check on
 * ordered segment keys that R8 merged into the class, moved here word for word. Nothing in the app calls it.
 */
final class PlaybackStateHandlerLibraryRoles {

    // Checks that value sorts at or after lower and before upper, comparing on common prefixes
    public static boolean isInRange(SegmentKey value, SegmentKey lower, SegmentKey upper) {
        // A value longer than a bound is compared only on its bound-length prefix, and skips the
        // check when matches() holds. A shorter or equal value is compared with the bound cut to
        // its own length.
        int lowerSize = lower.length();
        int upperSize = upper.length();
        int valueSize = value.length();

        if (valueSize > lowerSize && !value.matches(lower) && (value.prefix(lowerSize).value.compareTo(lower.value) < 0)) {
            return false;
        } else if (valueSize <= lowerSize && (value.value.compareTo(lower.prefix(valueSize).value) < 0)) {
            return false;
        }

        if (valueSize > upperSize && !value.matches(upper) && (value.prefix(upperSize).value.compareTo(upper.value) > 0)) {
            return false;
        } else {
            // Upper bound is exclusive for values no longer than upper, where an equal prefix
            // returns false. A longer value that passed the check above is accepted.
            return valueSize > upperSize || (value.value.compareTo(upper.prefix(valueSize).value) < 0);
        }
    }
}
