package callback;

import com.obnotro.livchat.module.controlcenter.model.Config;

/**
 * Outcome of one ConfigSource fetch.
 */
public interface ConfigCallback {
    void onSuccess(Config config);

    void onError(Throwable error);
}
