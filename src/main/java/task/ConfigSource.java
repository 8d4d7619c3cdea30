package task;

import callback.ConfigCallback;

/**
 * One place the control-centre and tracking addresses can come from. ConfigManager asks every
 * source and keeps the answer of the highest priority that succeeded.
 */
public abstract class ConfigSource {
    public final int priority;
    public final boolean debugOnly;

    public ConfigSource(int priority, boolean debugOnly) {
        this.priority = priority;
        this.debugOnly = debugOnly;
    }

    public abstract void fetch(ConfigCallback callback);

    public abstract String getSourceName();
}
