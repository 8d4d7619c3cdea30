/*
 * Four label callbacks; formatRelativeTime picks one by when a timestamp falls.
 */
package com.obnotro.livchat.utility;

public interface TimeLabelFormatter {
    String formatToday(long dateTime);
    String formatYesterday(long dateTime);
    String formatEarlier(long dateTime);
    String formatFuture(long dateTime);
}
