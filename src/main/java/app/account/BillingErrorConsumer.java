/*
 * Logs an error from an Rx stream and, if a dispatcher was given, answers it with the manager's
 * current userProfile so the caller still gets a result.
 */
package app.account;

import com.obnotro.livchat.module.billing.repository.CallbackDispatcher;

import io.reactivex.functions.Consumer;

public final class BillingErrorConsumer implements Consumer<Object> {
    public final CallbackDispatcher billingRepository;
    public final AccountManager manager;

    public BillingErrorConsumer(AccountManager accountManager, CallbackDispatcher callbackDispatcher) {
        this.manager = accountManager;
        this.billingRepository = callbackDispatcher;
    }

    public final void handleError(Throwable th) {
        th.printStackTrace();
        // When the dispatcher is null, as StartupTask passes it, the error is only printed.
        CallbackDispatcher callbackDispatcher = this.billingRepository;
        if (callbackDispatcher != null) {
            callbackDispatcher.onResult(this.manager.userProfile);
        }
    }

    @Override
    public final void accept(Object obj) {
        handleError((Throwable) obj);
    }
}
