/*
 * Handles the server's answer to one purchase verification started by verifyPurchases. Status 1
 * updates the account, acknowledges one-time purchases and, when ownerType matches, sends the
 * purchase analytics. Every answer lowers the shared counter, and only the answer that brings it
 * to zero calls the owner's purchaseListener. Each answer is then logged and the loading dialog is
 * hidden.
 */
package app.billing.channel;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.obnotro.livchat.module.billing.model.SkuItem;
import com.obnotro.livchat.module.billing.repository.SkuRepository;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.ResultCallback;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import app.config2.AppConstants;
import sku.SkuType;

public final class PurchaseVerifyCallback implements ResultCallback {
    public final GooglePayChannel owner;
    public final VCProto.IabSku sku;
    public final Purchase purchase;
    public final boolean isLogPurchase;
    public final HashMap eventParams;
    /**
     * The one-element counter shared by every callback from the same verifyPurchases call.
     */
    public final int[] pendingCounter;
    /**
     * Holds the fromLocal value from verifyPurchases and is passed on to onVerifyResponse.
     */
    public final boolean refresh;

    public PurchaseVerifyCallback(GooglePayChannel owner, VCProto.IabSku sku, Purchase purchase,
                                  boolean isLogPurchase, HashMap params,
                                  int[] pendingCounter, boolean refresh) {
        this.owner = owner;
        this.sku = sku;
        this.purchase = purchase;
        this.isLogPurchase = isLogPurchase;
        this.eventParams = params;
        this.pendingCounter = pendingCounter;
        this.refresh = refresh;
    }

    @Override
    public final void onResult(Object t) {
        VCProto.IABVerifyResponse response = (VCProto.IABVerifyResponse) t;
        // A null response counts as a failure but still lowers the counter and hides the dialog.
        boolean success = response != null && response.status == 1;
        SkuItem si = null; double price = 0d; String currency = null;
        if(success) {
            // VERIFY SUCCESS
            AccountManager.getInstance().setAccountInfo(response.accountInfo);
            AccountManager.getInstance().requestMainInfo(null);
            // Only one-time products are acknowledged here; subscription purchases are not.
            if (TextUtils.equals(sku.type, SkuType.INAPP.toString())) {
                owner.billingClient.acknowledgePurchase(purchase);
            }
            SkuRepository repository = owner.repository;
            Map<String, SkuItem> repoMap = repository.flattenCachedSkus();
            si = repoMap.get(sku.sku);
            if (si != null && response.ownerType == AppConstants.gridSpan && isLogPurchase) {
                AnalyticsEvents.trackFacebookBilling((long) (si.getPriceMicros()
                        * si.getLogPurchasediscount()) / 1000000d, si.getCurrency(), eventParams);
            }
            if (si != null && response.ownerType == AppConstants.gridSpan) {
                // Example: 4,990,000 micros give 4.99, stored as the string "4.99".
                price = si.getPriceMicros() / 1000000d;
                currency = si.getCurrency();
                eventParams.put("extra_payment", "GOOGLE");
                eventParams.put("sku", purchase.getProducts().get(0));
                eventParams.put("extra_price_micros", String.valueOf(price));
                eventParams.put("currency", currency);
                eventParams.put("root", owner.extras.getString("root"));
                eventParams.put("targetJid", owner.getTargetJid());
                eventParams.put("story_id", owner.extras.getString("story_id"));
                eventParams.put("step", owner.extras.getString("step"));
                AnalyticsEvents.sendEvent("event_purchase", eventParams);
            }
        }
        // Example: with three purchases the counter goes 3, 2, 1, 0. Only the third answer
        // reports, passing its own response and purchase.
        pendingCounter[0] -= 1;
        if(pendingCounter[0] == 0 && owner.purchaseListener != null) {
            // The type is upper-cased, so "subs" becomes SUBS. valueOf throws
            // IllegalArgumentException for a name outside SkuType.
            SkuType skuType = SkuType.valueOf(sku.type.toUpperCase(Locale.US));
            owner.purchaseListener.onVerifyResponse(response, refresh, skuType, purchase);
        }

        // Logged for every answer. Price stays 0 and currency null on failure or when no matching
        // item was found.
        AnalyticsEvents.logBillingVerify(purchase, response,
                owner.getSource(), String.valueOf(price), currency,
                owner.extras.getString("root"),
                owner.getTargetJid(),
                owner.extras.getString("story_id"),
                owner.extras.getString("step"),
                owner.getSourceType());
        // The dialog is hidden after each answer, not only after the last one.
        owner.dismissLoading();
    }
}
