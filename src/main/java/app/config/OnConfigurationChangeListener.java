/*
 * Callback receiving a ConfigurationChange whenever a stored configuration key changes.
 */
package app.config;

public interface OnConfigurationChangeListener {
    void onConfigurationChange(ConfigurationChange configurationChange);
}
