/*
 * Turns millisecond timestamps and durations into display strings. formatRelativeTime compares a
 * timestamp with the device clock and sorts it into today, yesterday, earlier or future. It then
 * hands the timestamp to one of the four methods of a TimeLabelFormatter, and the two shared
 * formatters here build their labels through format. Durations go through SimpleDateFormat in GMT,
 * so a length of time reads as a clock face.
 */
package com.obnotro.livchat.utility;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.model.UserProfile;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class DateUtils {
    // 获得用户年龄
    public static int getAge(long timestamp, UserProfile.Birthday birthday) {
        if (birthday == null) {
            return 0;
        }

        if (timestamp == 0) {
            // 如果不指定当前时间，就用当前系统时间
            timestamp = System.currentTimeMillis();
        }
        // The year is read through a Locale.US pattern so Integer.valueOf gets ASCII digits. Only
        // calendar years are subtracted, so the month and day of birth play no part in the result.
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.US);
        return Integer.valueOf(yearFormat.format(new Date(timestamp))) - birthday.year;
    }

    /**
     * These are read from App.instance resources when DateUtils first loads, so App.instance must
     * already be set. Being final, they keep that language after a later locale change.
     */
    public static final String todayLabel = App.instance.getString(R.string.today);
    public static final String yesterdayLabel = App.instance.getString(R.string.yesterday);

    /** Labels of list rows: the time today, "Yesterday", else the date. */
    public static final TimeLabelFormatter defaultDateFormatter = new TimeLabelFormatter() {
        public String formatToday(long dateTime) {
            return format("HH:mm", dateTime);
        }

        public String formatYesterday(long dateTime) {
            return yesterdayLabel;
        }

        public String formatEarlier(long dateTime) {
            return format("yyyy-MM-dd", dateTime);
        }

        public String formatFuture(long dateTime) {
            // Future times get the same date-only label as earlier ones.
            return format("yyyy-MM-dd", dateTime);
        }
    };

    /** Labels of the chat timeline: always with the time, with the day when it is not today. */
    public static final TimeLabelFormatter defaultTimeFormatter = new TimeLabelFormatter() {
        public String formatToday(long dateTime) {
            return format("HH:mm", dateTime);
        }

        public String formatYesterday(long dateTime) {
            return yesterdayLabel + " " + format("HH:mm", dateTime);
        }

        public String formatEarlier(long dateTime) {
            return format("yyyy-MM-dd HH:mm", dateTime);
        }

        public String formatFuture(long dateTime) {
            return format("yyyy-MM-dd HH:mm", dateTime);
        }
    };

    public static String format(String pattern, long dateTime) {
        // Builds a fresh SimpleDateFormat on each call, using the default locale and the device
        // time zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(dateTime));
    }

    /**
     * Picks the formatter method by comparing with local midnights: at or after today's midnight
     * is today, after yesterday's midnight is yesterday, and anything older is earlier. Any time
     * later than now is future. A null formatter yields an empty string in every case.
     */
    public static String formatRelativeTime(long timestamp, TimeLabelFormatter formatter) {
        long nowTimestamp = System.currentTimeMillis();
        long diff = nowTimestamp - timestamp;
        if (diff >= 0) {
            // 过去的时间
            Calendar calendar = Calendar.getInstance();
            // Clearing the time fields of now gives today's local midnight.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            if (timestamp >= calendar.getTimeInMillis()) {
                return (formatter != null ? formatter.formatToday(timestamp) : "");
            } else {
                calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, -1);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);

                // The test is strictly greater, so a timestamp exactly at yesterday's midnight
                // counts as earlier.
                if (timestamp > calendar.getTimeInMillis()) {
                    return (formatter != null ? formatter.formatYesterday(timestamp) : "");
                } else {
                    return (formatter != null ? formatter.formatEarlier(timestamp) : "");
                }
            }
        } else {
            // 未来时间
            return (formatter != null ? formatter.formatFuture(timestamp) : "");
        }
    }

    /**
     * 格式化语音时长。
     * @param duration 语音时长，单位：毫秒。
     */
    public static String formatVoiceDuration(long duration) {
        // Zero or negative lengths give an empty string.
        if (duration <= 0) return "";

        String result;

        // Under 60 s shows seconds with a trailing quote, e.g. 5000 becomes 05".
        if (duration < 60 * 1000) {
            SimpleDateFormat sdf = new SimpleDateFormat("ss");
            // GMT has no offset, so the duration, read as an epoch instant, shows its own seconds.
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            result = sdf.format(duration) + "\"";
        } else {
            SimpleDateFormat sdf;
            // For example, 125000 ms is under 3600000, so mm:ss gives 02:05. From one hour on,
            // HH:mm:ss is used; HH counts hours of a day, so 24 hours or more wrap around.
            if (duration < 3600 * 1000) {
                sdf = new SimpleDateFormat("mm:ss");
            } else {
                sdf = new SimpleDateFormat("HH:mm:ss");
            }
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            result = sdf.format(duration);
        }

        return result;
    }

    /**
     * Always shows three fields, e.g. 3725000 ms gives 01:02:05. Zero or negative input gives an
     * empty string.
     */
    public static String formatHms(long duration) {
        if (duration <= 0) return "";

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(duration);
    }
}
