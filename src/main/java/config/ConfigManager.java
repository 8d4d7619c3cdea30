package config;

import android.text.TextUtils;
import android.util.Log;

import com.obnotro.livchat.module.controlcenter.model.Config;

import app.config.ConfigurationPreferences;
import app.remoteconfig.DefaultConfigSource;
import app.remoteconfig.FirebaseConfigLoader;
import app.remoteconfig.S3ConfigDownloader;
import callback.ConfigCallback;
import task.ConfigSource;

/**
 * Chooses the Config (control-centre URL, tracking URL, XMPP domain and port maps) among its
 * sources: the fixed default, the static file and Firebase Remote Config, in rising priority.
 * The last good non-default answer is kept in the preferences ("cc_config", with its priority in
 * "cc_config_priority") and is where the next start begins, so a lower source never replaces it.
 */
public final class ConfigManager {
    private static final String KEY_CONFIG = "cc_config";
    private static final String KEY_PRIORITY = "cc_config_priority";
    private static ConfigManager instance;

    public volatile Object config;
    private int priority = -1;

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
            instance.load();
        }
        return instance;
    }

    private void load() {
        ConfigurationPreferences prefs = ConfigurationPreferences.getInstance();
        String cached = prefs.getString(KEY_CONFIG, null);
        if (!TextUtils.isEmpty(cached)) {
            try {
                config = Config.fromJson(cached);
                priority = prefs.getInt(KEY_PRIORITY, 0);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        ConfigSource[] sources = {new DefaultConfigSource(0, false), new S3ConfigDownloader(1, false), new FirebaseConfigLoader(2, false)};
        for (ConfigSource source : sources) {
            if (source.debugOnly) {
                continue;
            }
            try {
                source.fetch(new SourceCallback(source));
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    synchronized void apply(ConfigSource source, Config newConfig) {
        if (newConfig == null || source.priority < priority) {
            return;
        }
        config = newConfig;
        priority = source.priority;
        if (source.priority > 0) {
            ConfigurationPreferences prefs = ConfigurationPreferences.getInstance();
            prefs.setString(KEY_CONFIG, newConfig.toJson());
            prefs.setInt(source.priority, KEY_PRIORITY);
        }
    }

    private final class SourceCallback implements ConfigCallback {
        private final ConfigSource source;

        SourceCallback(ConfigSource source) {
            this.source = source;
        }

        @Override
        public void onSuccess(Config newConfig) {
            apply(source, newConfig);
        }

        /**
         * A source with nothing usable ends here: FirebaseConfigLoader/S3ConfigDownloader map a value
         * that does not decode to null, which RxJava's map turns into a NullPointerException. The
         * config in use stays.
         */
        @Override
        public void onError(Throwable error) {
            Log.w("ConfigManager", "no config from " + source.getSourceName() + ": " + error);
        }
    }
}
