package app.account;

import com.obnotro.livchat.module.billing.repository.CallbackDispatcher;

import taskcallbacks.ThreadListLoader;

public final class BillingErrorConsumer extends ThreadListLoader {
    public final CallbackDispatcher billingRepository;
    public final AccountManager manager;

    public BillingErrorConsumer(AccountManager accountManager, CallbackDispatcher callbackDispatcher) {
        super(11);
        this.manager = accountManager;
        this.billingRepository = callbackDispatcher;
    }

    @Override
    public final void handleError(Throwable th) {
        th.printStackTrace();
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
