/*
 * Merges the store's product details for a GooglePayChannel into its SkuRepository's skuMap, keyed
 * by placement key and then SKU id. Each SKU the server lists under a placement and the store also
 * returned becomes a SkuItem built from both. A change in the store's price currency is saved and
 * the cached payment channels are dropped on the main thread. The updated map then goes to the
 * repository's listener and is cached as JSON under "cache_key_bsi".
 */
package dispatch;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.ProductDetails;
import com.obnotro.livchat.module.billing.model.SkuItem;
import com.obnotro.livchat.module.billing.repository.PaymentChannelRepository;
import com.obnotro.livchat.module.billing.repository.RequestHandler;
import com.obnotro.livchat.module.billing.repository.SkuRepository;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.TaskDispatcher;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.billing.channel.GooglePayChannel;
import app.config.ConfigurationPreferences;
import handlers.ErrorHandler;
import io.reactivex.Completable;
import sku.SkuPlacement;

/**
 * The store's product details for the SKUs a GooglePayChannel asked about (kind 2 over the channel;
 * BillingManager.purchaseListener hands them on). dispatch is the body that the first commit holds as
 * account/login/TaskDispatcher.handleSkuDetails (that class is left out of the build), moved here.
 */
public final class ResultDispatcher {
    /**
     * Must be a GooglePayChannel, since dispatch casts it to reach its repository.
     */
    public final Object target;
    public final int kind;

    public ResultDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public final void dispatch(app.billing.BillingEvent result) {
        SkuRepository skuRepository = ((GooglePayChannel) this.target).repository;
        Map storeSkus;
        // When result.p() is false the store map stays null, so the merge and currency steps are
        // skipped; the existing skuMap is still pushed and cached below.
        if (result.p()) {
            storeSkus = (Map) result.c;
        } else {
            storeSkus = null;
        }
        HashMap skuMap = skuRepository.skuMap;
        if (storeSkus != null && !storeSkus.isEmpty()) {
            // Maps each placement to its server SKUs by id; an id the store did not return is
            // skipped, so any entry skuMap already holds for it stays.
            HashMap allSkuMap = SkuRepository.groupSkusByPlacement();
            for (SkuPlacement placement : (Set<SkuPlacement>) allSkuMap.keySet()) {
                Map skusItem = (Map) allSkuMap.get(placement);
                if (skusItem != null && !skusItem.isEmpty()) {
                    for (String skuId : (Set<String>) skusItem.keySet()) {
                        if (storeSkus.get(skuId) == null) {
                            continue;
                        }
                        Map map = (Map) skuMap.get(placement.getKey());
                        // The inner map for a placement is made on first use and put back after
                        // every SKU.
                        if (map == null) {
                            map = new HashMap<>();
                        }
                        SkuItem skuItem = new SkuItem();
                        VCProto.IabSku iabSku = (VCProto.IabSku) skusItem.get(skuId);
                        // Without a server entry for the id, an empty SkuItem is stored in place
                        // of a merged one.
                        if (iabSku != null) {
                            skuItem = SkuItem.parse(iabSku).mergeStoreSku((ProductDetails) storeSkus.get(skuId));
                        }
                        map.put(skuId, skuItem);
                        skuMap.put(placement.getKey(), map);
                    }
                }
            }
            // The currency comes from whichever entry the map's iterator yields first; the map is
            // non-empty here, so next() always has one. For example, with "USD" saved and a first
            // product priced in "EUR", "EUR" is saved and the channels are dropped; a product with
            // no one-time offer skips this check.
            ProductDetails skuDetails = (ProductDetails) ((Map.Entry) storeSkus.entrySet().iterator().next()).getValue();
            if (skuDetails != null && skuDetails.getOneTimePurchaseOfferDetails() != null && !TextUtils.isEmpty(skuDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode()) && !TextUtils.equals(ConfigurationPreferences.getInstance().readString("gp_currency"), skuDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode())) {
                ConfigurationPreferences.getInstance().setString("gp_currency", skuDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode());
                // The payment channels cached under the old currency are dropped first, so the reload
                // that follows asks for the new one's prices.
                app.rx.RxUtils.subscribeOnMain(Completable.fromAction(ResultDispatcher::dropCachedChannels), new RequestHandler(0), new ErrorHandler(25));
            }
        }
        GooglePayChannel googlePayChannel = skuRepository.listener;
        if (googlePayChannel != null) {
            googlePayChannel.updateSkuItems(skuMap);
        }
        // Written after every dispatch, including ones with no store details.
        TaskDispatcher.getInstance().saveResponseAsync("cache_key_bsi", JSON.toJSON(skuMap).toString().getBytes());
    }

    /** Forgets the cached payment channel response, as a session change does. */
    static void dropCachedChannels() {
        PaymentChannelRepository repository = PaymentChannelRepository.getInstance();
        repository.paymentChannels = null;
        repository.placement = null;
        repository.lastUpdateTime = 0L;
    }
}
