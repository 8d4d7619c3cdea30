/*
 * On a main-info request error, falls back to the manager's cached main-info copy and delivers it
 * through AccountManager.onMainInfoLoaded, so the callback still runs with the last known data.
 */
package app.account;

import com.obnotro.livchat.utility.ResultCallback;

import taskcallbacks.ThreadListLoader;

public final class MainInfoErrorConsumer extends ThreadListLoader {
    public final ResultCallback callback;
    public final AccountManager manager;

    public MainInfoErrorConsumer(AccountManager accountManager, ResultCallback consumer) {
        super(11);
        this.manager = accountManager;
        this.callback = consumer;
    }

    @Override
    public final void handleError(Throwable th) {
        AccountManager.onMainInfoLoaded(this.manager, this.manager.getMainInfoCopy(), this.callback);
    }

    @Override
    public final void accept(Object obj) {
        handleError((Throwable) obj);
    }
}
