/*
 * A single Comparator<Any> whose ordering rule is chosen by the integer type fixed at
 * construction. compare casts both arguments to the class that rule expects, so mixing kinds of
 * objects throws ClassCastException. The rules order report timestamps, strings, track formats,
 * cues, byte arrays, stream weights, files by modification time or name, attribute keys, indexed
 * and timed items, formats and group indices. Any other type casts both arguments to Int and
 * returns 0, so every pair counts as equal.
 */
package app.tasks

import app.cache.IndexedItem
import app.cache.TimedItem
import app.codecs.ProfileTable
import app.fensatix.CrashReporter
import app.errors.ErrorReport
import app.instrument.InstrumentReport
import app.media.RankedEntry
import app.report.AttributeEntry
import app.storage.SessionFiles
import app.streams.StreamOption
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.ui.w_2
import com.google.android.exoplayer2.util.s_2
import java.io.File
import java.util.Comparator

class SortComparator(val type: Int) :
    Comparator<Any> {

    override fun compare(first: Any?, second: Any?): Int {
        return when (type) {
            0 -> {
                val sort_upcoming = first as InstrumentReport
                val sort_upcoming2 = second as InstrumentReport
                // Type 0 compares only when CrashReporter.isTracked is false for
                // ErrorReportHandler; when it is true, or when a Throwable is caught and reported,
                // the branch falls through to 0.
                if (!CrashReporter.isTracked(
                        ErrorReportHandler::class.java
                    )
                ) {
                    try {
                        // Newer timestamps first; reports without one sort last
                        val upcoming_time1 = sort_upcoming.timestamp
                            ?: return if (sort_upcoming2.timestamp == null) 0 else -1
                        // When only the first timestamp is null the result is -1, and when both
                        // are null it is 0. When only the second is null the result is 1.
                        val upcoming_time2 = sort_upcoming2.timestamp
                        // Descending by timestamp: with timestamps 5 and 3, 3 < 5 gives -1, so the
                        // later report sorts first, while 3 against 5 reaches return 1.
                        if (upcoming_time2 != null) {
                            if (upcoming_time2 < upcoming_time1) return -1
                            if (upcoming_time2 == upcoming_time1) return 0
                        }
                        return 1
                    } catch (th: Throwable) {
                        CrashReporter.report(
                            th,
                            ErrorReportHandler::class.java
                        )
                    }
                }
                0
            }
            1 -> {
                val sort_upcoming_timetable = first as InstrumentReport
                val sort_upcoming_timetable2 = second as InstrumentReport
                // Same rule as type 0 without the guard: descending by timestamp, and a null
                // timestamp is ordered ahead of any non-null one because the first being null
                // gives -1 and the second being null gives 1.
                val upcoming_time1 = sort_upcoming_timetable.timestamp
                    ?: return if (sort_upcoming_timetable2.timestamp == null) 0 else -1
                val upcoming_time2 = sort_upcoming_timetable2.timestamp
                if (upcoming_time2 != null) {
                    if (upcoming_time2 < upcoming_time1) return -1
                    if (upcoming_time2 == upcoming_time1) return 0
                }
                1
            }
            2 -> (first as String).compareTo(second as String)
            3 -> {
                val s6_format1 = first as w_2
                val s6_format2 = second as w_2
                // Descending by b, then ascending by c, then by d; with b values 2 and 5,
                // Integer.compare(5, 2) gives 1, so the entry with 5 sorts first.
                var result = Integer.compare(s6_format2.b, s6_format1.b)
                if (result == 0) {
                    result = s6_format1.c.compareTo(s6_format2.c)
                    if (result == 0) {
                        result = s6_format1.d.compareTo(s6_format2.d)
                    }
                }
                result
            }
            4 -> {
                val s6_format1 = first as w_2
                val s6_format2 = second as w_2
                // Every key here has its operands swapped, so the order is descending by a, then
                // by c, then by d.
                var result = Integer.compare(s6_format2.a, s6_format1.a)
                if (result == 0) {
                    result = s6_format2.c.compareTo(s6_format1.c)
                    if (result == 0) {
                        result = s6_format2.d.compareTo(s6_format1.d)
                    }
                }
                result
            }
            5 -> {
                val s6_cue1 = first as s_2
                val s6_cue2 = second as s_2
                // Ascending by a as a plain difference: a values 3 and 7 give -4, so the first
                // sorts earlier.
                s6_cue1.a - s6_cue2.a
            }
            6 -> {
                val s6_cue3 = first as s_2
                val s6_cue4 = second as s_2
                // c is turned into a float first, so Float.compare ordering applies, which puts
                // -0.0 before 0.0 and NaN after every other value.
                java.lang.Float.compare(s6_cue3.c.toFloat(), s6_cue4.c.toFloat())
            }
            7 -> {
                val stock_item1 = first as ErrorReport
                val stock_item2 = second as ErrorReport
                // stock_year2 holds the first report's timestamp and stock_year1 the second's,
                // which gives the same descending, null-first order as types 0 and 1.
                val stock_year2 = stock_item1.timestamp
                    ?: return if (stock_item2.timestamp == null) 0 else -1
                val stock_year1 = stock_item2.timestamp
                if (stock_year1 != null) {
                    if (stock_year1 < stock_year2) return -1
                    if (stock_year1 == stock_year2) return 0
                }
                1
            }
            8 -> {
                // Ascending by rank with ties broken by label; the as casts let first and second
                // be used as RankedEntry in the tie branch.
                val result = (first as RankedEntry).rank.compareTo((second as RankedEntry).rank)
                if (result == 0) {
                    first.label.compareTo(second.label)
                } else {
                    result
                }
            }
            9 -> {
                val font0_bytes = first as ByteArray
                val font1_bytes = second as ByteArray
                // Length decides before content: sizes 3 and 5 give -2. For equal lengths the
                // first differing byte decides as a signed value, so -1 sorts before 1.
                if (font0_bytes.size != font1_bytes.size) {
                    font0_bytes.size - font1_bytes.size
                } else {
                    for (i2 in font0_bytes.indices) {
                        if (font0_bytes[i2] != font1_bytes[i2])
                            return font0_bytes[i2] - font1_bytes[i2]
                    }
                    return 0
                }
            }
            10 -> {
                val option = first as StreamOption
                // Operands are swapped, so a higher weight sorts first.
                Integer.compare((second as StreamOption).weight, option.weight)
            }
            // Most recently modified file first.
            11 -> (second as File).lastModified().compareTo((first as File).lastModified())
            12 -> {
                val audio_info1 = first as AttributeEntry
                val audio_info2 = second as AttributeEntry
                // Ascending by key; the !! assertions throw NullPointerException if either key is
                // null.
                val audio_info1_language = audio_info1.key
                val audio_info2_language = audio_info2.key
                (audio_info1_language)!!.compareTo((audio_info2_language)!!)
            }
            13 -> {
                val session_file1 = first as File
                val session_file2 =
                    second as File
                // File names in reverse lexicographic order.
                session_file2.name.compareTo(session_file1.name)
            }
            14 -> {
                val session_file3 = first as File
                val session_file4 =
                    second as File
                // Only the first SessionFiles.prefixLength characters are compared, so files
                // sharing that prefix count as equal. Each name must be at least that long, or
                // substring throws.
                session_file3.name.substring(0, SessionFiles.prefixLength)
                    .compareTo(
                        session_file4.name.substring(0, SessionFiles.prefixLength)
                    )
            }
            15 -> {
                val cues_thumbnail1 = first as IndexedItem
                val cues_thumbnail2 = second as IndexedItem
                // Ascending by the index inside each item's header.
                cues_thumbnail1.header.index.compareTo(
                    cues_thumbnail2.header.index
                )
            }
            // Ascending by time.
            16 -> ((first as TimedItem).time.compareTo(
                (second as TimedItem).time
            ))
            17 -> {
                // Descending by m, as the second value minus the first.
                val format = first as Format
                (second as Format).m - format.m
            }
            18 -> {
                val primaryGroupIndex1 = first as Int
                val primaryGroupIndex2 = second as Int
                // -1 sorts before every other index
                if (primaryGroupIndex1 == -1) {
                    // Example: -1 against 4 gives -1, 4 against -1 gives 1, and 6 against 4 gives
                    // 2, so all other indices ascend after -1.
                    if (primaryGroupIndex2 == -1) 0 else -1
                } else if (primaryGroupIndex2 == -1)
                    1
                else
                (primaryGroupIndex1 - primaryGroupIndex2)
            }
            else -> {
                first as Int
                second as Int
                ProfileTable.values
                0
            }
        }
    }
}
