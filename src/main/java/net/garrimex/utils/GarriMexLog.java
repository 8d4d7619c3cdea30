package net.garrimex.utils;

import android.util.Log;

/** The help centre's log tag. */
public final class GarriMexLog {
    public static void e(String message) {
        Log.e("GarriMex", message);
    }

    /** A request's log: title, then its parts (bodies, headers as JSON). */
    public static void json(String... parts) {
        Log.d("GarriMex", android.text.TextUtils.join("\n", parts));
    }

    private GarriMexLog() {
    }
}
