/*
 * Connects Firebase Remote Config to the loader's task chain and its Rx stream. As a success
 * continuation it activates the fetched values, and as an Observable source it emits the current
 * "api_config_b1" string once and completes.
 */
package app.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.reactivex.ObservableOnSubscribe;

import io.reactivex.ObservableEmitter;

public final class RemoteConfigUpdater implements ObservableOnSubscribe, SuccessContinuation {
    public final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigUpdater(FirebaseRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void subscribe(ObservableEmitter t) {
        // Reads the active value, so activating first is what makes a fetched value visible here.
        String configJson = remoteConfig.getString("api_config_b1");
        ObservableEmitter emitter = (ObservableEmitter) t;
        emitter.onNext(configJson);
        emitter.onComplete();
    }

    /**
     * After a successful fetch, makes the fetched values the active ones.
     */
    @Override
    public Task then(Object t) {
        return remoteConfig.activate();
    }
}
