package net.garrimex.core.util.crash.logger;

import android.util.Log;

/** Records help-centre failures that are handled but worth a trace. */
public final class GarriMexCrashLogger {
    public static void warn(String message, Throwable detail) {
        Log.w("GarriMex", message, detail);
    }

    private GarriMexCrashLogger() {
    }
}
