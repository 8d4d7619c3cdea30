/*
 * Holds one report's type, start timestamp and item list, sends it across Android components as a
 * Parcelable, and sorts reports by timestamp. The parcel holds the type ordinal, then the
 * timestamp, then the items. createFromParcel reads them back in that order and rebuilds each item
 * through reportItem.CREATOR.
 */
package co.weldania.core.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import model.ReportType;

/**
 * An anchor's work report for one day, week or month starting at timestamp: named values, with
 * (null, null) items bracketing each group (see WorkReportIQProvider). Sorted newest first.
 */
public class WorkReport implements Parcelable, Comparable<WorkReport> {
    public ReportType type;
    public Long timestamp;
    public List<reportItem> items = new ArrayList<>();

    @Override
    public int compareTo(WorkReport other) {
        long mine = timestamp == null ? 0 : timestamp;
        long theirs = other.timestamp == null ? 0 : other.timestamp;
        // The arguments are swapped so that larger timestamps come first. For example, this at 100
        // and other at 200 gives 1, so this sorts after. A null timestamp counts as 0 and so sorts
        // after any positive time.
        return Long.compare(theirs, mine);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // -1 stands for a null type, and the reader maps it back to null. Any other value indexes
        // ReportType.values(), so both sides must share the same enum order.
        dest.writeInt(type == null ? -1 : type.ordinal());
        // writeValue accepts a null Long, and readValue returns it as null.
        dest.writeValue(timestamp);
        dest.writeTypedList(items);
    }

    public static final Creator<WorkReport> CREATOR = new Creator<WorkReport>() {
        @Override
        public WorkReport createFromParcel(Parcel source) {
            WorkReport report = new WorkReport();
            int ordinal = source.readInt();
            report.type = ordinal == -1 ? null : ReportType.values()[ordinal];
            report.timestamp = (Long) source.readValue(Long.class.getClassLoader());
            report.items = source.createTypedArrayList(reportItem.CREATOR);
            return report;
        }

        @Override
        public WorkReport[] newArray(int size) {
            return new WorkReport[size];
        }
    };

    /** One named value of a report. */
    public static class reportItem implements Parcelable {
        public final String name;
        public final String value;

        public reportItem(String name, String value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(value);
        }

        public static final Creator<reportItem> CREATOR = new Creator<reportItem>() {
            @Override
            public reportItem createFromParcel(Parcel source) {
                // Java evaluates arguments left to right, so name is read before value, matching
                // writeToParcel.
                return new reportItem(source.readString(), source.readString());
            }

            @Override
            public reportItem[] newArray(int size) {
                return new reportItem[size];
            }
        };
    }
}
