/*
 * Single-method sink that receives a BackPressCallback event; CrashlyticsLogger implements it.
 */
package log.crashlytics;

import log.event.BackPressCallback;

public interface Logger2 {
    void log(BackPressCallback backPressCallback);
}
