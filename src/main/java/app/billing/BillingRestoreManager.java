/*
 * Restores store purchases for the current account through one shared instance. The constructor
 * builds its own BillingManager with the public key from a string resource, attaches connect and
 * disconnect listeners, and registers a MainInfoListener with the account manager.
 * restorePurchases reports in-app purchases to the payment API as restores and sends each purchase
 * that has a product to server verification, whose answer RestorePurchaseCallback handles.
 * getSkuItem supplies that callback with cached product data by product id.
 */
package app.billing;

import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.api.RequestParams;
import com.obnotro.livchat.module.billing.model.SkuItem;
import com.obnotro.livchat.module.billing.repository.SkuRepository;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.UUID;

import app.account.AccountManager;
import app.billing.channel.DispatchingCallback;
import app.listener.DisconnectListener;
import app.session.ResponseHandler;

public final class BillingRestoreManager {
    public static BillingRestoreManager instance;
    public final BillingManager billingManager;
    /**
     * Maps product id to SkuItem. It is null until the first getSkuItem call with a non-empty id,
     * which fills it once from the cached SKUs.
     */
    public HashMap skuMap;

    public BillingRestoreManager() {
        DispatchingCallback connectListener = new DispatchingCallback(this, 2);
        // The store's answer to acknowledging a restored purchase is only logged (the merged kind 27 has no body in the tree).
        DisconnectListener disconnectListener = event -> android.util.Log.i("BillingRestoreManager", "acknowledge " + BillingManager.describeResponseCode(event.b));
        this.skuMap = null;
        Context context = App.instance;
        this.billingManager = BillingManager.create(context, context.getString(R.string.billing_public_key));
        this.billingManager.connectListener = connectListener;
        this.billingManager.disconnectListener = disconnectListener;
        AccountManager.getInstance().addMainInfoListener(new MainInfoListener());
    }

    /**
     * Values are cast to Purchase, and purchases without products are skipped. For an "inapp"
     * purchase, a restore is first reported to the payment API with a fresh random eventId, result
     * code 0 and the message Success. Both kinds then go to verifyIabPurchase with the first
     * product id, the token and two empty strings.
     */
    public static void restorePurchases(BillingRestoreManager restoreManager, HashMap purchaseMap, String purchaseType) {
        if (!purchaseMap.isEmpty()) {
            for (Object value : purchaseMap.values()) {
                Purchase purchase = (Purchase) value;
                if (purchase.getProducts().isEmpty()) {
                    continue;
                }
                if (TextUtils.equals(purchaseType, "inapp")) {
                    String sku = (String) purchase.getProducts().get(0);
                    String orderId = purchase.getOrderId();
                    String eventId = UUID.randomUUID().toString();
                    String resultMessage = BillingManager.describeResponseCode(0);
                    RequestParams params = new RequestParams();
                    params.put("sku", sku);
                    params.put("channelName", "GOOGLEPAY");
                    params.put("eventId", eventId);
                    params.put("pay_mode", "RESTORE");
                    params.put("orderId", orderId);
                    params.put("result_code", String.valueOf(0));
                    params.put("result_message", resultMessage);
                    app.rx.RxUtils.subscribeOnMain(ApiProvider.updatePaymentReport(params), new ResponseHandler(26), new handlers.ErrorHandler(25));
                }
                String productId = (String) purchase.getProducts().get(0);
                String purchaseToken = purchase.getPurchaseToken();
                PurchaseVerifier.verifyIabPurchase(productId, purchaseToken, purchaseType, "", "", new RestorePurchaseCallback(restoreManager, purchaseType, purchase));
            }
        }
    }

    /**
     * The instance is created on the first call, under the class lock, and later calls return the
     * same one.
     */
    public static BillingRestoreManager getInstance() {
        if (instance == null) {
            synchronized (BillingRestoreManager.class) {
                if (instance == null) {
                    instance = new BillingRestoreManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null or empty id gives null. The first lookup merges every non-empty inner map of the
     * cached SKUs into skuMap, with later entries overwriting earlier ones for the same id. If the
     * cache is null or empty, skuMap stays an empty map and is not reloaded, so this lookup and
     * all later ones return null.
     */
    public final SkuItem getSkuItem(String productId) {
        if (!TextUtils.isEmpty(productId)) {
            if (this.skuMap == null) {
                this.skuMap = new HashMap();
                new HashSet<>();
                new HashMap<>();
                Map skuDetailsMap = SkuRepository.loadCachedSkus();
                if (skuDetailsMap == null || skuDetailsMap.isEmpty()) {
                    return null;
                }
                for (Object value : skuDetailsMap.values()) {
                    Map details = (Map) value;
                    if (details != null && !details.isEmpty()) {
                        this.skuMap.putAll(details);
                    }
                }
            }
            HashMap skuMap = this.skuMap;
            if (skuMap != null && !skuMap.isEmpty()) {
                return (SkuItem) this.skuMap.get(productId);
            }
        }
        return null;
    }
}
