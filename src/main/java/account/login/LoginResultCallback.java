/*
 * Receives the end of a login and reacts according to mode. Mode 0 comes from the
 * SwitchApiCallback constructor: it shows a failure toast and forwards both outcomes to that
 * callback. Mode 1 comes from the three-argument constructor. On success it refreshes the stored
 * user if one exists, calls refresh on every AccountManager listener, and restores billing
 * purchases or starts a billing connection. In mode 1 the wrapped callback hears a result only
 * when isSignIn is false.
 */
package account.login;

import app.analytics.AppDataStore;

import co.weldania.core.dao.User;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiCallback;
import com.obnotro.livchat.module.dialog.SwitchApiCallback;
import com.obnotro.livchat.utility.UIHelper;

import app.account.AccountManager;
import app.account.Refreshable;
import app.billing.AdapterHolder;
import app.billing.BillingRestoreManager;

import java.util.Iterator;
import java.util.List;

import app.billing.BillingManager;
import app.billing.PurchaseListConsumer;
import com.android.billingclient.api.Purchase;
import app.rx.RxUtils;
import com.obnotro.livchat.module.api.ApiHelper;
import io.reactivex.internal.functions.Functions;
import java.util.Objects;

public final class LoginResultCallback implements ApiCallback<Void> {
    public final boolean isSignIn;
    public final ApiCallback callback;
    /**
     * Fixed at 0 or 1 by the constructor used. Any value other than 0 takes the default branch.
     */
    public final int mode;

    public LoginResultCallback(SwitchApiCallback callback, boolean loginResponse) {
        mode = 0;
        this.callback = callback;
        isSignIn = loginResponse;
    }

    /**
     * Builds a mode 1 callback. Passing true for isSignIn keeps both outcomes from reaching
     * callback.
     */
    public LoginResultCallback(String msg, boolean loginResponse, ApiCallback callback) {
        mode = 1;
        isSignIn = loginResponse;
        this.callback = callback;
    }

    @Override
    public final void onFail(String error) {
        switch (mode) {
            case 0:
                // isSignIn chooses the toast: sign-in failed when true, visitor login failed when
                // false.
                if (isSignIn) {
                    UIHelper.showToast(App.instance.getResources().getString(R.string.sign_in_failed));
                } else {
                    UIHelper.showToast(App.instance.getResources().getString(R.string.visitor_login_failed));
                }
                if (callback != null) {
                    ((SwitchApiCallback) callback).onFail(error);
                }
                break;
            default:
                Objects.toString(callback);
                // With isSignIn true, a mode 1 failure is not forwarded to anyone.
                if (!isSignIn) {
                    if (callback != null) {
                        callback.onFail(error);
                    }
                }
        }
    }

    @Override
    public final void onSuccess(Void ignore) {
        switch (mode) {
            case 0:
                if (callback != null) {
                    ((SwitchApiCallback) callback).onSuccess(null);
                }
                break;
            default:
                User user = AppDataStore.getCurrentUser();
                if (user != null) {
                    // Starts a user update on the main thread. Its success is ignored and errors
                    // are only printed.
                    RxUtils.subscribeOnMain(ApiHelper.updateUser(), Functions.EMPTY_ACTION, Throwable::printStackTrace);
                }
                AccountManager manager = AccountManager.getInstance();
                // Holds the manager's lock for the whole walk, so other code that synchronizes on
                // the manager cannot run while the listeners are iterated.
                synchronized (manager) {
                    Iterator iterator = manager.listeners.iterator();
                    while (iterator.hasNext()) {
                        ((Refreshable) iterator.next()).refresh();
                    }
                }
                BillingRestoreManager restoreManager = BillingRestoreManager.getInstance();
                BillingManager connection = restoreManager.billingManager;
                // When the client is ready, in-app and subscription purchases are both queried and
                // restored. Otherwise only a connection is started, and this call runs no query.
                if (connection.billingClient.isReady()) {
                    // In-app purchases are verified first, and only the verified list is restored
                    // under the inapp type.
                    PurchaseListConsumer inAppListener = purchases -> BillingRestoreManager.restorePurchases(restoreManager,
                            restoreManager.billingManager.verifyPurchases((List<Purchase>) purchases), "inapp");
                    connection.queryPurchasesByType("inapp", inAppListener);
                    // Subscription results go to an AdapterHolder built from the restore manager.
                    AdapterHolder subsListener = new AdapterHolder(restoreManager);
                    connection.queryPurchasesByType("subs", subsListener);
                } else {
                    connection.startConnection();
                }
                // Billing work is started before this check, so it runs regardless of isSignIn.
                if (!isSignIn) {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }
        }
    }
}
