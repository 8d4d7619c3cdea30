package app.remoteconfig;

import callback.ConfigCallback;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.obnotro.livchat.module.controlcenter.model.Config;
import androidx.collection.ArrayMap;

import com.obnotro.livchat.module.api.protocol.LBEBase64;
import com.obnotro.livchat.module.api.protocol.ProtoUtils;
import com.obnotro.livchat.protocol.nano.BackUp;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import task.ConfigSource;

public final class FirebaseConfigLoader extends ConfigSource {
    public FirebaseConfigLoader(int priority, boolean debugOnly) {
        super(priority, debugOnly);
    }

    @Override
    public final void fetch(ConfigCallback callback) {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // Fetches time out after 5 seconds, and the server is asked at most every two hours
        // (7,200 seconds).
        long minInterval = TimeUnit.HOURS.toSeconds(2L);
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                .setFetchTimeoutInSeconds(5L)
                .setMinimumFetchIntervalInSeconds(minInterval)
                .build();
        // The returned task is not awaited, so the fetch below starts without waiting for these
        // settings.
        remoteConfig.setConfigSettingsAsync(settings);

        RemoteConfigUpdater updater = new RemoteConfigUpdater(remoteConfig);
        // Cancellation reaches the callback as an error. Every other outcome reads the stored
        // value: a decoded Config goes to onSuccess (mode 1), a missing one to onError (mode 2).
        remoteConfig.fetch(minInterval)
                .onSuccessTask(updater)
                .addOnCanceledListener(new ConfigResultHandler(callback, 0))
                .addOnCompleteListener(task -> {
                    if (task.isCanceled()) {
                        return;
                    }
                    Observable.create(updater)
                        .map(json -> FirebaseConfigLoader.decode((String) json, false))
                        .subscribe(new ConfigResultHandler(callback, 1), new ConfigResultHandler(callback, 2));
                });
    }

    /**
     * Decodes the stored config value (Base64 of the zipped, encrypted BackUp.RemoteConfig) into a
     * Config. Returns null when the payload cannot be decoded or parsed; no exception reaches the
     * caller.
     */
    public static Config decode(String json, boolean toChat) {
        BackUp.RemoteConfig remoteConfig = null;
        try {
            remoteConfig = BackUp.RemoteConfig.parseFrom(ProtoUtils.decryptAndUnzip(LBEBase64.decode(json), 8.976251685E06));
        } catch (Exception ignored) {
        }
        Config config = null;
        if (remoteConfig != null) {
            ArrayMap eventParams = new ArrayMap(0);
            ArrayMap portParams = new ArrayMap(0);
            BackUp.XmppMap[] xmppDomains = remoteConfig.xmppDomain;
            if (xmppDomains != null) {
                for (BackUp.XmppMap xmppMap : xmppDomains) {
                    eventParams.put(xmppMap.oldDomain, xmppMap.newDomain);
                    // Only positive ports are stored, so a domain without one shows up in the
                    // domain map only.
                    if (xmppMap.port > 0) {
                        portParams.put(xmppMap.oldDomain, xmppMap.port);
                    }
                }
            }
            config = new Config(
                    remoteConfig.ccUrl,
                    remoteConfig.biUrl,
                    eventParams,
                    portParams,
                    toChat, "firebase"
            );
        }
        return config;
    }

    @Override
    public final String getSourceName() {
        return "firebase";
    }
}
