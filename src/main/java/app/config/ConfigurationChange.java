/*
 * Event object holding the preference key whose stored value changed.
 */
package app.config;

public final class ConfigurationChange {
    public String changedKey;
}
