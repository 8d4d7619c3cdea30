/*
 * Lazily created single wrapper over a private SharedPreferences file; reads return defaults for
 * missing keys, and writes go through apply().
 */
package net.garrimex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import net.garrimex.config.GarriMexContext;

/**
 * The help centre's own preferences file.
 */
public final class SpUtil {
    private static SpUtil sInstance;
    private final SharedPreferences preferences;

    private SpUtil(Context context) {
        preferences = context.getSharedPreferences("garrimex_sp", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads cannot build two instances; the first call needs
     * GarriMexContext to hold a context already.
     */
    public static synchronized SpUtil getInstance() {
        if (sInstance == null) {
            sInstance = new SpUtil(GarriMexContext.getInstance().getContext());
        }
        return sInstance;
    }

    public String getString(String key) {
        // A missing key reads as the empty string.
        return preferences.getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void put(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after this sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
