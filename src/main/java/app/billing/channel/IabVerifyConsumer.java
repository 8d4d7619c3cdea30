package app.billing.channel;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.analytics2.ProductQuery;
import app.billing.BillingManager;
import app.billingflow.ProductParamsBuilder;
import app.config2.AppConstants;
import app.functional.JsonConsumer;
import com.android.billingclient.api.f0_2;
import com.android.billingclient.api.r_2;
import com.obnotro.livchat.module.billing.model.SkuItem;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.MultiTypeHandler;
import com.obnotro.livchat.utility.TaskDispatcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Mode 0 handles a verify response; any other mode treats the argument as a Throwable and reports
 * a failure.
 */
public final class IabVerifyConsumer implements JsonConsumer {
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
                // Continues only when status is 1 and the activity is alive; otherwise it reports
                // an invalid response.
                if (response.status == 1) {
                    Context context = channel.context;
                    Activity activity = (Activity) context;
                    if (LiveHelper.isActivityAlive(activity)) {
                        // When ownerType equals AppConstants.pageColumns, a plain purchase flow
                        // runs instead of an upgrade.
                        if (response.ownerType == AppConstants.pageColumns) {
                            channel.billingClient.launchPurchaseFlow(context, skuItem);
                            return;
                        }
                        // otherwise upgrade from the active subscription
                        BillingManager billingManager = channel.billingClient;
                        // activeSubscription must be set here. Its purchase token identifies the
                        // subscription being replaced.
                        String purchaseToken = channel.activeSubscription.getPurchase().getPurchaseToken();
                        if (!(context instanceof Activity)) {
                            throw new IllegalArgumentException("invalid context to upgrade sku.");
                        }
                        // Nothing happens when the billing client or the SKU is missing.
                        if (billingManager.billingClient != null && skuItem != null) {
                            com.android.billingclient.api.n_2 skuDetail = skuItem.getSkuDetail();
                            ArrayList list = new ArrayList<>(1);
                            // With cached product details the upgrade launches now. Without them,
                            // the details are first queried as a "subs" product and the callback
                            // continues the upgrade.
                            if (skuDetail != null) {
                                List offers = skuDetail.i;
                                String offerToken = "";
                                if (offers != null) {
                                    Iterator iterator = offers.iterator();
                                    // take the token of the first entry whose id is empty
                                    while (iterator.hasNext()) {
                                        com.android.billingclient.api.m_2 offer =
                                                (com.android.billingclient.api.m_2) iterator.next();
                                        if (TextUtils.isEmpty(offer.a)) {
                                            offerToken = offer.b;
                                            break;
                                        }
                                    }
                                }
                                ProductParamsBuilder paramsBuilder = new ProductParamsBuilder(4);
                                paramsBuilder.setProductDetails(skuDetail);
                                paramsBuilder.setOfferToken(offerToken);
                                list.add(paramsBuilder.build());
                                // isEmpty is always true here, so the first check never throws and
                                // the second throws whenever the purchase token is empty.
                                boolean hasOldPurchase = !(TextUtils.isEmpty(purchaseToken) && TextUtils.isEmpty(null));
                                boolean isEmpty = TextUtils.isEmpty(null);
                                if (hasOldPurchase && !isEmpty) {
                                    throw new IllegalArgumentException(
                                            "Please provide Old SKU purchase information(token/id)"
                                                    + " or original external transaction id, not both.");
                                }
                                if (!hasOldPurchase && isEmpty) {
                                    throw new IllegalArgumentException(
                                            "Old SKU purchase information(token/id) or "
                                                    + "original external transaction id must be provided.");
                                }
                                TaskDispatcher aBVar = new TaskDispatcher(4);
                                aBVar.target = purchaseToken;
                                com.android.billingclient.api.BillingFlowParams.Builder flowParams = BillingManager.buildProductRequest(list);
                                com.android.billingclient.api.e_2 updateParams = new com.android.billingclient.api.e_2();
                                updateParams.c = (String) aBVar.target;
                                flowParams.setSubscriptionUpdateParams(updateParams.build());
                                f0_2 params = flowParams.build();
                                // The launch result is handed to reportError.
                                billingManager.reportError(billingManager.billingClient.c(activity, params).a);
                                return;
                            }
                            ArrayList list1 = new ArrayList<>(1);
                            r_2 product = new r_2(0);
                            product.b = skuItem.getProductId();
                            product.c = "subs";
                            list1.add(product.a());
                            MultiTypeHandler eVar = new MultiTypeHandler(4, false);
                            eVar.setProducts(list1);
                            ProductQuery query = eVar.toRequest();
                            billingManager.billingClient.d(query,
                                    new com.google.firebase.messaging.o_2(15,
                                            purchaseToken, billingManager, list, context));
                        }
                        return;
                    }
                }
                channel.reportFailure(skuItem, "IabVerify invalid response", null);
                return;
            }
            default: {
                Throwable th = (Throwable) o;
                GooglePayChannel channel = this.holder;
                // A null throwable here throws at toString.
                channel.reportFailure(this.sku, "IabVerify error", th.toString());
                return;
            }
        }
    }
}
