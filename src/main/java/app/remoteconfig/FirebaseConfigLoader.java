package app.remoteconfig;

import callback.ConfigCallback;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.obnotro.livchat.module.controlcenter.model.Config;
import com.obnotro.livchat.module.home.RemoteConfigHandler;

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
                .addOnCompleteListener(task -> Observable.create(updater)
                        .map(json -> (Config) new RemoteConfigHandler(this, false).apply(json))
                        .subscribe(new ConfigResultHandler(callback, 1), new ConfigResultHandler(callback, 2)));
    }

    @Override
    public final String getSourceName() {
        return "firebase";
    }
}
