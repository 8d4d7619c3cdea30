/*
 * Runs the account start-up steps when refreshed: it marks push as ready, requests main info so
 * the word filter can be prefetched, and registers the push token. It then loads the current
 * user's profile onto the manager, loads payment channels for the stored currency and starts
 * attribution.
 */
package app.account;

import android.text.TextUtils;

import io.reactivex.Observable;
import com.obnotro.livchat.module.billing.repository.PaymentChannelRepository;
import app.config.ConfigurationPreferences;
import app.analytics.AppDataStore;
import com.obnotro.livchat.model.UserProfile;

import match.attribution.AttributionTracker;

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
        // The signed-in user's profile is loaded from the local store and kept on the manager.
        Observable<UserProfile> profileSource = Observable.just(AccountManager.getCurrentJid())
                .map(jid -> UserProfile.convert(AppDataStore.getUserService().loadUserFromJid(jid)));
        // Profile load errors go to a BillingErrorConsumer with no dispatcher, so they are only
        // printed and userProfile keeps its previous value.
        app.rx.RxUtils.subscribeOnMain(profileSource, profile -> accountManager.userProfile = profile,
                new BillingErrorConsumer(accountManager, null));
        PaymentChannelRepository.getInstance().loadPaymentChannels(ConfigurationPreferences.getInstance().readString("gp_currency"), null);
        AttributionTracker attributionTracker = accountManager.attributionTracker;
        // An empty stored attribution-params string schedules a later attribution request;
        // otherwise attribution is fetched now.
        if (TextUtils.isEmpty(ConfigurationPreferences.getInstance().readString("adjust_attribution_params"))) {
            attributionTracker.scheduleNextRequest();
        } else {
            attributionTracker.fetchAttribution("attribution");
        }
    }
}
