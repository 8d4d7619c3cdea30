package app.billing;

import android.os.Handler;
import android.os.Looper;

import app.payment.PaymentManager;
import com.obnotro.livchat.App;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.MultiTypeHandler;

public final class MainInfoListener implements app.account.MainInfoListener {
    @Override
    public final void onMainInfoUpdated(VCProto.MainInfoResponse response) {
        new Handler(Looper.getMainLooper()).post(MainInfoListener::restorePurchases);
        new PaymentManager(App.instance, null, null, null).pauseAll();
    }

    /**
     * With new main info the store's purchases are restored for the account, as after sign-in: both
     * kinds are queried when the store is ready, else a connection is started, whose setup queries them.
     */
    static void restorePurchases() {
        BillingRestoreManager restoreManager = BillingRestoreManager.getInstance();
        BillingManager billingManager = restoreManager.billingManager;
        if (billingManager.billingClient.isReady()) {
            billingManager.queryPurchasesByType("inapp", new MultiTypeHandler(restoreManager, 25));
            billingManager.queryPurchasesByType("subs", new AdapterHolder(restoreManager));
        } else {
            billingManager.startConnection();
        }
    }
}
