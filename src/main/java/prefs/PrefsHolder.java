package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;

/**
 * Holds the "service_config" preferences: the service settings that ServiceConfig mirrors there
 * (every value a String) and the report-monitor switches the XMPP server sends. The context is
 * set by App and held weakly.
 */
public final class PrefsHolder {
    public static final PrefsHolder instance = new PrefsHolder();
    public static final PrefsHolder Companion = instance;
    public WeakReference<Context> contextRef;

    public SharedPreferences prefs() {
        return contextRef.get().getSharedPreferences("service_config", Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return prefs();
    }

    public SharedPreferences get() {
        return prefs();
    }

    public SharedPreferences preferences() {
        return prefs();
    }
}
