package provider;

import android.content.Context;

import app.account.AccountManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits the main info for a screen that needs it: the stored copy when it is good, else the one the
 * server sends (AccountManager.fetchMainInfo). Without any main info nothing is emitted.
 */
public final class ContextProvider implements ObservableOnSubscribe<Object> {
    public final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        AccountManager.getInstance().fetchMainInfo(result -> {
            if (result != null) {
                emitter.onNext(result);
            }
            emitter.onComplete();
        });
    }
}
