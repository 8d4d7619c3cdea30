package net.garrimex.utils;

import android.util.Log;

/** The help centre's log tag. */
public final class GarriMexLog {
    public static void e(String message) {
        Log.e("GarriMex", message);
    }

    public static void json(String json) {
        Log.d("GarriMex", json);
    }

    private GarriMexLog() {
    }
}
