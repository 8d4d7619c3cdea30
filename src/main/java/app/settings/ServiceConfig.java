/*
 * Process-wide configuration singleton built around a Bundle. Reads check the bundle first and
 * fall back to the application's manifest meta-data, then to a caller default. updateBundle merges
 * new entries, mirrors integer and string values into shared preferences, and then notifies the
 * single listener. The static initializer does not set bundle or contextRef, so both must be
 * assigned before any getter or update runs.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Set;

public final class ServiceConfig {
    public static final ServiceConfig instance;
    public WeakReference contextRef;
    public ServiceBundleListener listener;
    public String helpServiceName;
    public boolean initialized;
    public int mode;
    public int appVersionCode;
    public Bundle bundle;

    static {
        // Starting state: not initialized, empty help service name, mode -1.
        ServiceConfig config = new ServiceConfig();
        config.initialized = false;
        config.helpServiceName = "";
        config.mode = -1;
        instance = config;
    }

    // Looks the key up in the service bundle first, then in the application's manifest meta-data.
    public final String getStringOrMetaData(String key, String defaultValue) {
        String s = bundle.getString(key);
        // Manifest meta-data is read only when the bundle value is null or empty.
        if (TextUtils.isEmpty(s)) {
            Context context = (Context) contextRef.get();
            try {
                Bundle metaData = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                        .metaData;
                s = metaData != null ? metaData.getString(key) : null;
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package only prints the trace, so the lookup falls through to
                // defaultValue.
                e.printStackTrace();
            }
        }
        // Empty strings fall back too: a bundle value of "" with no meta-data entry returns
        // defaultValue.
        if (!TextUtils.isEmpty(s)) {
            defaultValue = s;
        }
        return defaultValue;
    }

    public final String getXmppHelpService() {
        return bundle.getString("xmpp_help_service");
    }

    // Merges the new values and mirrors integer and string entries into the shared preferences.
    public final void updateBundle(Bundle bundle) {
        // putAll overwrites keys that already exist and keeps the others.
        this.bundle.putAll(bundle);
        Set<String> keys = this.bundle.keySet();
        // Walks every key of the merged bundle, not just the new ones. Integers are stored as
        // their decimal text, so 5 becomes "5", and other value types are not written. Each key
        // gets its own editor and apply() call.
        for (String key : keys) {
            Object value = this.bundle.get(key);
            SharedPreferences.Editor editor = prefs.PrefsHolder.instance.getPreferences().edit();
            if (value instanceof Integer) {
                editor.putString(key, String.valueOf(value));
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            }
            editor.apply();
        }
        // The listener receives the merged bundle, not the argument.
        ServiceBundleListener listener = this.listener;
        if (listener != null) {
            listener.onServiceBundleChange(this.bundle);
        }
    }
}
