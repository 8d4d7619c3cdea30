package app.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.chat.ui.TaskDispatcher;

import io.reactivex.ObservableOnSubscribe;

import org.json.JSONArray;
import org.json.JSONException;

import io.reactivex.ObservableEmitter;

public final class RemoteConfigUpdater implements ObservableOnSubscribe, SuccessContinuation, Continuation {
    public final sa.a_2 remoteConfig;

    public RemoteConfigUpdater(sa.a_2 remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void subscribe(ObservableEmitter t) {
        String configJson = remoteConfig.a("api_config_b1");
        ObservableEmitter emitter = (ObservableEmitter) t;
        emitter.onNext(configJson);
        emitter.onComplete();
    }

    @Override
    public Task then(Object t) {
        Task firstTask = remoteConfig.c.b();
        Task secondTask = remoteConfig.d.b();
        // whenAllComplete finishes once both tasks have ended, whether they succeeded or failed.
        Task allComplete = Tasks.whenAllComplete(firstTask, secondTask);
        TaskDispatcher dispatcher = new TaskDispatcher(remoteConfig, firstTask, secondTask, 11);
        return allComplete.continueWithTask(remoteConfig.b, dispatcher);
    }

    @Override
    public Object then(Task task) {
        boolean success;
        if (task.isSuccessful()) {
            ta.c_2 cache = remoteConfig.c;
            // The field is replaced under the cache's own monitor, so any other writer must lock
            // the same object.
            synchronized (cache) {
                cache.c = Tasks.forResult(null);
            }
            cache.b.a();
            // A successful task can still carry a null result. In that case experiments are not
            // updated, but success is still true.
            if (task.getResult() != null) {
                JSONArray experimentPayloads = ((ta.d_2) task.getResult()).d;
                d9.c_2 abtListener = remoteConfig.a;
                if (abtListener != null) {
                    try {
                        // Malformed payloads are dropped silently. Only the listener's own failure
                        // is logged.
                        abtListener.c(sa.a_2.c(experimentPayloads));
                    } catch (JSONException e) {
                        // Malformed experiment payloads are ignored.
                    } catch (d9.a_2 e2) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e2);
                    }
                }
            }
            success = true;
        } else {
            success = false;
        }
        // A failed task yields false here, and its exception is not rethrown.
        return success;
    }
}
