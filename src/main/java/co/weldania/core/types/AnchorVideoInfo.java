/*
 * A Parcelable value holder with five public fields, written and read in the fixed order a, b, c,
 * d, e so it can be passed between Android components.
 */
package co.weldania.core.types;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One of an anchor's videos: a thumbnail URL (a), video URL (b), checksum (c), price or -1 (d) and
 * whether this user may watch it (e).
 */
public class AnchorVideoInfo implements Parcelable {
    public String a;
    public String b;
    public String c;
    /**
     * Stays -1 when the no-argument constructor is used and no value is set.
     */
    public int d = -1;
    public boolean e;

    public AnchorVideoInfo() {
    }

    public AnchorVideoInfo(int d, String a, String b, String c) {
        this.d = d;
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
        dest.writeString(b);
        dest.writeString(c);
        dest.writeInt(d);
        // The boolean is written as an int, 1 or 0, and createFromParcel treats only 1 as true.
        dest.writeInt(e ? 1 : 0);
    }

    public static final Creator<AnchorVideoInfo> CREATOR = new Creator<AnchorVideoInfo>() {
        @Override
        public AnchorVideoInfo createFromParcel(Parcel source) {
            // Reads must follow writeToParcel's order exactly. Swapping two string reads would
            // swap those fields without any error.
            AnchorVideoInfo info = new AnchorVideoInfo();
            info.a = source.readString();
            info.b = source.readString();
            info.c = source.readString();
            info.d = source.readInt();
            info.e = source.readInt() == 1;
            return info;
        }

        @Override
        public AnchorVideoInfo[] newArray(int size) {
            return new AnchorVideoInfo[size];
        }
    };
}
