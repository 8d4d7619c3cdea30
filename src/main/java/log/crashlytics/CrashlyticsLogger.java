package log.crashlytics;

import android.util.Log;

import log.event.BackPressCallback;

/**
 * Logger2 implementation that uses the FirebaseCrashlytics tag at debug level.
 */
public final class CrashlyticsLogger implements Logger2 {
    @Override
    public final void log(final BackPressCallback event) {
        // Only the debug-level check is made; the event itself is not recorded.
        Log.isLoggable("FirebaseCrashlytics", 3);
    }
}
