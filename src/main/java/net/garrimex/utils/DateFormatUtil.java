package net.garrimex.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates of tickets and messages. */
public final class DateFormatUtil {
    static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm";

    /** Now, in the pattern. */
    public static String dateFormat(String pattern) {
        return dateFormat(System.currentTimeMillis(), pattern);
    }

    /** A null pattern gives "yyyy-MM-dd HH:mm". */
    public static String dateFormat(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern == null ? DEFAULT_PATTERN : pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    private DateFormatUtil() {
    }
}
