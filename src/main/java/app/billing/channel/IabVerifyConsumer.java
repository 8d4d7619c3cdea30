/*
 * Handles the server's answer to an in-app purchase verify request for GooglePayChannel. Mode 0
 * receives an IABVerifyResponse, and any other mode receives a Throwable that is reported as an
 * error. A positive answer while the activity is alive either starts a plain purchase flow or, for
 * any other ownerType, upgrades the channel's active subscription with the Google Play Billing
 * Library. In the upgrade case it looks up product details first when the sku has none.
 * launchUpgrade builds the flow with the old purchase token and passes the launch's response code
 * to the billing manager.
 */
package app.billing.channel;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.billing.BillingManager;
import app.config2.AppConstants;
import app.functional.JsonConsumer;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.obnotro.livchat.module.billing.model.SkuItem;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.ArrayList;
import java.util.List;

public final class IabVerifyConsumer implements JsonConsumer {
    /**
     * Selects how accept reads its argument: 0 for a verify response, anything else for an error.
     */
    public final int mode;
    public final GooglePayChannel holder;
    public final SkuItem sku;

    public IabVerifyConsumer(GooglePayChannel googlePayChannel, SkuItem skuItemVar, int i) {
        this.mode = i;
        this.holder = googlePayChannel;
        this.sku = skuItemVar;
    }

    @Override
    public final void accept(Object o) {
        switch (this.mode) {
            case 0: {
                VCProto.IABVerifyResponse response = (VCProto.IABVerifyResponse) o;
                GooglePayChannel channel = this.holder;
                SkuItem skuItem = this.sku;
                // Proceeds only when status is 1 and the activity is still alive; anything else
                // ends at the invalid-response failure below.
                if (response.status == 1) {
                    Context context = channel.context;
                    Activity activity = (Activity) context;
                    if (LiveHelper.isActivityAlive(activity)) {
                        // When ownerType equals AppConstants.pageColumns, no upgrade is needed and
                        // the plain purchase flow starts.
                        if (response.ownerType == AppConstants.pageColumns) {
                            channel.billingClient.launchPurchaseFlow(context, skuItem);
                            return;
                        }
                        // otherwise upgrade from the active subscription
                        BillingManager billingManager = channel.billingClient;
                        // The token of the current subscription purchase identifies what the new
                        // product replaces.
                        String purchaseToken = channel.activeSubscription.getPurchase().getPurchaseToken();
                        if (!(context instanceof Activity)) {
                            throw new IllegalArgumentException("invalid context to upgrade sku.");
                        }
                        // With no billing client or no sku, nothing is launched or reported and
                        // the method just returns.
                        if (billingManager.billingClient != null && skuItem != null) {
                            ProductDetails skuDetail = skuItem.getSkuDetail();
                            // Collects the single ProductDetailsParams entry that launchUpgrade
                            // adds.
                            ArrayList list = new ArrayList<>(1);
                            if (skuDetail != null) {
                                launchUpgrade(billingManager, activity, skuDetail, purchaseToken, list);
                                return;
                            }
                            // Without cached details, the product is queried by id as a
                            // subscription, and the result arrives asynchronously.
                            ArrayList<QueryProductDetailsParams.Product> list1 = new ArrayList<>(1);
                            list1.add(QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(skuItem.getProductId())
                                    .setProductType("subs")
                                    .build());
                            QueryProductDetailsParams query = QueryProductDetailsParams.newBuilder().setProductList(list1).build();
                            billingManager.billingClient.queryProductDetailsAsync(query, (billingResult, products) -> {
                                if (products.isEmpty()) {
                                    // An empty answer is reported with its response code, or with
                                    // 3 when that code is 0; so code 0 with no products reports 3.
                                    int code = billingResult.getResponseCode();
                                    billingManager.reportError(code != 0 ? code : 3);
                                } else {
                                    launchUpgrade(billingManager, activity, products.get(0), purchaseToken, list);
                                }
                            });
                        }
                        return;
                    }
                }
                channel.reportFailure(skuItem, "IabVerify invalid response", null);
                return;
            }
            default: {
                // Any mode other than 0 expects a Throwable, and its text becomes the failure log.
                Throwable th = (Throwable) o;
                GooglePayChannel channel = this.holder;
                channel.reportFailure(this.sku, "IabVerify error", th.toString());
                return;
            }
        }
    }

    /**
     * Replaces the subscription bought with purchaseToken by the given product, with the token of
     * its first base-plan offer (the first offer without an id; "" when there is none). The launch
     * result is handed to reportError.
     */
    private static void launchUpgrade(BillingManager billingManager, Activity activity, ProductDetails skuDetail,
                                      String purchaseToken, ArrayList list) {
        String offerToken = "";
        List<ProductDetails.SubscriptionOfferDetails> offers = skuDetail.getSubscriptionOfferDetails();
        if (offers != null) {
            for (ProductDetails.SubscriptionOfferDetails offer : offers) {
                if (TextUtils.isEmpty(offer.getOfferId())) {
                    offerToken = offer.getOfferToken();
                    break;
                }
            }
        }
        // The flow holds exactly one product, carrying the chosen offer token.
        list.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(skuDetail)
                .setOfferToken(offerToken)
                .build());
        // The old purchase token must be set; the builder refuses an upgrade without it.
        BillingFlowParams.Builder flowParams = BillingManager.buildProductRequest(list);
        flowParams.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                .setOldPurchaseToken(purchaseToken)
                .build());
        billingManager.reportError(billingManager.billingClient.launchBillingFlow(activity, flowParams.build()).getResponseCode());
    }
}
