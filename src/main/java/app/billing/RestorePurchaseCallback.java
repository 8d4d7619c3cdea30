/*
 * Handles the server's verification answer for one restored purchase. A response with status 1
 * updates the account info and acknowledges an "inapp" purchase. It then logs purchase analytics,
 * unless the purchase is "subs" and its ownerType equals AppConstants.defaultColumns. Every answer
 * that reaches the end, verified or not, is recorded with logBillingVerify.
 */
package app.billing;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.obnotro.livchat.module.billing.model.SkuItem;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.ResultCallback;

import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import app.config2.AppConstants;

import java.util.HashMap;

public final class RestorePurchaseCallback implements ResultCallback {
    public final BillingRestoreManager manager;
    public final String purchaseType;
    public final Purchase purchase;

    public RestorePurchaseCallback(BillingRestoreManager manager, String purchaseType, Purchase purchase) {
        this.manager = manager;
        this.purchaseType = purchaseType;
        this.purchase = purchase;
    }

    @Override
    public final void onResult(Object result) {
        VCProto.IABVerifyResponse response = (VCProto.IABVerifyResponse) result;
        boolean verified = response != null && response.status == 1;
        Purchase purchase = this.purchase;
        BillingRestoreManager restoreManager = this.manager;

        if (verified) {
            AccountManager.getInstance().setAccountInfo(response.accountInfo);
            if (TextUtils.equals(this.purchaseType, "inapp")) {
                restoreManager.billingManager.acknowledgePurchase(purchase);
            }
            // This return also skips the logBillingVerify record below.
            if (TextUtils.equals(this.purchaseType, "subs") && response.ownerType == AppConstants.defaultColumns) {
                return;
            }
            SkuItem skuItem = restoreManager.getSkuItem((String) purchase.getProducts().get(0));
            if (skuItem != null) {
                if (response.ownerType == AppConstants.gridSpan) {
                    HashMap purchaseParams = LiveHelper.buildPurchaseParams(purchase);
                    float discount = skuItem.getLogPurchasediscount();
                    // The value is priceMicros times the discount, cut to a whole number, then
                    // divided by one million: 4990000 micros at discount 1.0 gives 4.99.
                    AnalyticsEvents.trackFacebookBilling((long) (skuItem.getPriceMicros() * discount) / 1E06, skuItem.getCurrency(), purchaseParams);
                    purchaseParams.put("extra_payment", "GOOGLEPAY");
                    purchaseParams.put("root", "billing_restore");
                    AnalyticsEvents.sendEvent("event_purchase", purchaseParams);
                }
            }
        }

        // The price is sent in whole units, so 1990000 micros becomes "1.99". If the lookup or the
        // logging throws, the record is sent again without price and currency.
        try {
            SkuItem skuItem = restoreManager.getSkuItem((String) purchase.getProducts().get(0));
            if (skuItem != null) {
                AnalyticsEvents.logBillingVerify(purchase, response, "restore", String.valueOf(skuItem.getPriceMicros() / 1000000.0), skuItem.getCurrency(), "billing_restore", null, null, null, null);
            } else {
                AnalyticsEvents.logBillingVerify(purchase, response, "restore", null, null, "billing_restore", null, null, null, null);
            }
        } catch (Exception exception) {
            AnalyticsEvents.logBillingVerify(purchase, response, "restore", null, null, "billing_restore", null, null, null, null);
        }
    }
}
