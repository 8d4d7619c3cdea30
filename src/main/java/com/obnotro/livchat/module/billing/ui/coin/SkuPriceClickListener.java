package com.obnotro.livchat.module.billing.ui.coin;

import android.view.View;

import com.obnotro.livchat.ui.widgets.ItemClickCallback;

import com.obnotro.livchat.module.billing.model.SkuItem;

/**
 * Does the same forwarding as SkuClickListener, but sits on the price text, so tapping the price
 * also reports the item.
 */
public final class SkuPriceClickListener implements View.OnClickListener {
    public final BillingItemDelegate delegate;
    public final SkuItem item;

    public SkuPriceClickListener(BillingItemDelegate billingItemDelegate, SkuItem skuItem) {
        this.delegate = billingItemDelegate;
        this.item = skuItem;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        SkuItem skuItem = this.item;
        // A null source skips the callback; any other source that is not an ItemClickCallback throws here.
        ItemClickCallback clickListener = (ItemClickCallback) this.delegate.source;
        if (clickListener != null) {
            clickListener.onItemClick(skuItem);
        }
    }
}
