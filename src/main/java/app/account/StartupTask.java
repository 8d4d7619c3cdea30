package app.account;

import android.text.TextUtils;

import io.reactivex.Observable;
import com.obnotro.livchat.module.billing.repository.PaymentChannelRepository;
import com.obnotro.livchat.module.dialog.DialogHelper;
import app.config.ConfigurationPreferences;

import match.attribution.AttributionTracker;
import mapping.ValueMapper;
import reactive.ListObservable;
import reactive.MappedTask;

public final class StartupTask implements Refreshable {
    public final AccountManager manager;

    public StartupTask(AccountManager accountManager) {
        this.manager = accountManager;
    }

    @Override
    public final void refresh() {
        AccountManager accountManager = this.manager;
        accountManager.pushReady.set(true);
        accountManager.requestMainInfo(new SensitiveInfoConsumer());
        AccountManager.registerPushToken();
        ListObservable jidSource = Observable.create(AccountManager.getCurrentJid());
        ValueMapper mapper = new ValueMapper(6);
        com.bumptech.glide.RxUtils.i(new MappedTask(jidSource, mapper, 0), new DialogHelper(29, accountManager, null),
                new BillingErrorConsumer(accountManager, null));
        PaymentChannelRepository.getInstance().loadPaymentChannels(ConfigurationPreferences.getInstance().readString("gp_currency"), null);
        AttributionTracker attributionTracker = accountManager.syncLock;
        if (TextUtils.isEmpty(ConfigurationPreferences.getInstance().readString("adjust_attribution_params"))) {
            attributionTracker.scheduleNextRequest();
        } else {
            attributionTracker.fetchAttribution("attribution");
        }
    }
}
