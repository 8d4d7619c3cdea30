/*
 * Adapts config results to a ConfigCallback: mode 1 passes the value to onSuccess as a Config, and
 * every other mode passes it to onError as a Throwable. The same class also listens for task
 * cancellation.
 */
package app.remoteconfig;

import callback.ConfigCallback;

import com.google.android.gms.tasks.OnCanceledListener;
import com.obnotro.livchat.module.controlcenter.model.Config;

import io.reactivex.functions.Consumer;

public final class ConfigResultHandler implements OnCanceledListener, Consumer {
    public final int mode;
    public final ConfigCallback callback;

    public ConfigResultHandler(ConfigCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public void accept(Object t) {
        switch (mode) {
            case 1:
                callback.onSuccess((Config) t);
                break;
            default:
                callback.onError((Throwable) t);
                break;
        }
    }

    @Override
    public void onCanceled() {
        // Cancellation is reported as an onError with an IllegalStateException, so callers handle
        // a single failure path.
        IllegalStateException err = new IllegalStateException("task onCanceled");
        callback.onError(err);
    }
}
