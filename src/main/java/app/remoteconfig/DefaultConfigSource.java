/*
 * Supplies a config source that needs no network: fetch reports a fixed Config with built-in
 * endpoint addresses, empty maps and the source name "default".
 */
package app.remoteconfig;

import callback.ConfigCallback;

import com.obnotro.livchat.module.controlcenter.model.Config;

import task.ConfigSource;

public final class DefaultConfigSource extends ConfigSource {
    public DefaultConfigSource(int priority, boolean debugOnly) {
        super(priority, debugOnly);
    }

    @Override
    public final void fetch(ConfigCallback callback) {
        androidx.collection.ArrayMap buf1 = new androidx.collection.ArrayMap(0);
        androidx.collection.ArrayMap buf2 = new androidx.collection.ArrayMap(0);
        // onSuccess runs on the caller's thread before fetch returns, and the two empty maps stand
        // where decode puts domain remappings and ports.
        callback.onSuccess(new Config(
                "https://navi.example/navi",
                "https://report.example/",
                buf1,
                buf2,
                true,
                "default"));
    }

    @Override
    public final String getSourceName() {
        return "default";
    }
}
