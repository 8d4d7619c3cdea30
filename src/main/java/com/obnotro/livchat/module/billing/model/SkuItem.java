/*
 * parse builds an item from the server's IabSku. mergeStoreSku then adds the title fallback and
 * the price from the billing library's ProductDetails. mergeCachedSku copies the price and the
 * store objects from an earlier item with the same product id. The JSONField marks keep
 * ProductDetails and Purchase out of fastjson in both directions, so an item read back from its
 * JSON form has the price text, micros and currency but no store objects.
 */
package com.obnotro.livchat.module.billing.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.List;

import sku.SkuPlacement;
import sku.SkuType;

/**
 * One product on sale: what main info says about a sku (coins, rewards, VIP length, discount),
 * merged with the store's price for it. Cached as JSON, so the store objects are left out of it.
 */
public class SkuItem {
    private String productId;
    /**
     * Only the exact SUBS text makes a subscription; any other type text, null included, becomes
     * INAPP.
     */
    private SkuType type;
    private String title;
    private int counts;
    private int rewardCounts;
    private int rewardVipMonths;
    private int rewardVipDays;
    private int months;
    private int days;
    private float discount;
    /**
     * Starts at 1f, and parse keeps it at 1 whenever the server sends 0 or less.
     */
    private float logPurchasediscount = 1f;
    private int priority;
    private boolean active;
    private boolean selected;
    private String price;
    /**
     * In millionths of the currency unit, as the billing library gives it, e.g. 4990000 for a
     * price of 4.99.
     */
    private long priceMicros;
    private String currency;
    private SkuPlacement skuPlacement;
    /**
     * Both store objects stay null until mergeStoreSku or mergeCachedSku sets them.
     */
    private ProductDetails skuDetail;
    private Purchase purchase;

    /** A sku as main info gives it; the store's price is merged in later. */
    public static SkuItem parse(VCProto.IabSku iabSku) {
        SkuItem item = new SkuItem();
        item.productId = iabSku.sku;
        item.type = TextUtils.equals(iabSku.type, SkuType.SUBS.toString()) ? SkuType.SUBS : SkuType.INAPP;
        item.title = iabSku.title;
        item.counts = iabSku.counts;
        item.rewardCounts = iabSku.rewardCounts;
        item.rewardVipMonths = iabSku.rewardVipMonths;
        item.rewardVipDays = iabSku.rewardVipDays;
        item.months = iabSku.months;
        item.days = iabSku.days;
        item.discount = iabSku.discount;
        // Non-positive values fall back to 1: a value of 0 gives 1, while 0.8 is kept as 0.8.
        item.logPurchasediscount = iabSku.logPurchaseDiscount > 0 ? iabSku.logPurchaseDiscount : 1f;
        item.priority = iabSku.priority;
        item.active = iabSku.isActive;
        item.selected = iabSku.selected;
        item.skuPlacement = SkuPlacement.fromPlacement(iabSku.placement);
        return item;
    }

    /** Takes the price the store gives for this product; a null product leaves the item as it is. */
    public SkuItem mergeStoreSku(ProductDetails details) {
        if (details == null) {
            return this;
        }
        skuDetail = details;
        // A title from the server wins; the store's title is used only when the server sent none.
        if (TextUtils.isEmpty(title)) {
            title = details.getTitle();
        }
        ProductDetails.OneTimePurchaseOfferDetails oneTime = details.getOneTimePurchaseOfferDetails();
        // A product with a one-time offer is priced from that offer, and its subscription offers
        // are not looked at.
        if (oneTime != null) {
            price = oneTime.getFormattedPrice();
            priceMicros = oneTime.getPriceAmountMicros();
            currency = oneTime.getPriceCurrencyCode();
            return this;
        }
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        if (offers != null && !offers.isEmpty()) {
            // Only the first subscription offer is read, and from it the last pricing phase. With
            // phases of a free trial followed by 9.99 a month, the item shows 9.99 rather than the
            // trial.
            List<ProductDetails.PricingPhase> phases = offers.get(0).getPricingPhases().getPricingPhaseList();
            // With no phases, the price fields keep whatever they held before.
            if (!phases.isEmpty()) {
                ProductDetails.PricingPhase phase = phases.get(phases.size() - 1);
                price = phase.getFormattedPrice();
                priceMicros = phase.getPriceAmountMicros();
                currency = phase.getPriceCurrencyCode();
            }
        }
        return this;
    }

    /** Keeps the store price of the cached item until the store answers again. */
    public SkuItem mergeCachedSku(SkuItem cached) {
        // Copies only when the product ids match; TextUtils.equals also counts two null ids as a
        // match. The cached values overwrite any price already merged, so calling this after
        // mergeStoreSku would replace a fresh store price with the cached one.
        if (cached != null && TextUtils.equals(cached.productId, productId)) {
            price = cached.price;
            priceMicros = cached.priceMicros;
            currency = cached.currency;
            skuDetail = cached.skuDetail;
            purchase = cached.purchase;
        }
        return this;
    }

    public String getProductId() { return productId; }

    public void setProductId(String productId) { this.productId = productId; }

    public SkuType getType() { return type; }

    public void setType(SkuType type) { this.type = type; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public int getCounts() { return counts; }

    public void setCounts(int counts) { this.counts = counts; }

    public int getRewardCounts() { return rewardCounts; }

    public void setRewardCounts(int rewardCounts) { this.rewardCounts = rewardCounts; }

    public int getRewardVipMonths() { return rewardVipMonths; }

    public void setRewardVipMonths(int rewardVipMonths) { this.rewardVipMonths = rewardVipMonths; }

    public int getRewardVipDays() { return rewardVipDays; }

    public void setRewardVipDays(int rewardVipDays) { this.rewardVipDays = rewardVipDays; }

    public int getMonths() { return months; }

    public void setMonths(int months) { this.months = months; }

    public int getDays() { return days; }

    public void setDays(int days) { this.days = days; }

    public float getDiscount() { return discount; }

    public void setDiscount(float discount) { this.discount = discount; }

    public float getLogPurchasediscount() { return logPurchasediscount; }

    public void setLogPurchasediscount(float logPurchasediscount) { this.logPurchasediscount = logPurchasediscount; }

    public int getPriority() { return priority; }

    public void setPriority(int priority) { this.priority = priority; }

    public boolean isActive() { return active; }

    public void setActive(boolean active) { this.active = active; }

    /** The VIP plan shown preselected. */
    public boolean selected() { return selected; }

    public void setSelected(boolean selected) { this.selected = selected; }

    public String getPrice() { return price; }

    public void setPrice(String price) { this.price = price; }

    public long getPriceMicros() { return priceMicros; }

    public void setPriceMicros(long priceMicros) { this.priceMicros = priceMicros; }

    public String getCurrency() { return currency; }

    public void setCurrency(String currency) { this.currency = currency; }

    public SkuPlacement getSkuPlacement() { return skuPlacement; }

    public void setSkuPlacement(SkuPlacement skuPlacement) { this.skuPlacement = skuPlacement; }

    /**
     * Left out of the JSON form both ways, so an item read from the cache has a null
     * ProductDetails until it is merged again.
     */
    @JSONField(serialize = false, deserialize = false)
    public ProductDetails getSkuDetail() { return skuDetail; }

    @JSONField(serialize = false, deserialize = false)
    public Purchase getPurchase() { return purchase; }

    /**
     * Also left out of JSON, so a cached purchase does not survive a write and read of the cache.
     */
    @JSONField(serialize = false, deserialize = false)
    public void setPurchase(Purchase purchase) { this.purchase = purchase; }
}
