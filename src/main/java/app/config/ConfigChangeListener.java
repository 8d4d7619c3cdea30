/*
 * Adapts a SharedPreferences change callback into an OnConfigurationChangeListener call, passing
 * the changed key in a fresh ConfigurationChange.
 */
package app.config;

import android.content.SharedPreferences;

public final class ConfigChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public OnConfigurationChangeListener callback;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        ConfigurationChange configurationChange = new ConfigurationChange();
        configurationChange.changedKey = key;
        // callback must be set before this wrapper is registered, or this line throws
        // NullPointerException.
        this.callback.onConfigurationChange(configurationChange);
    }
}
