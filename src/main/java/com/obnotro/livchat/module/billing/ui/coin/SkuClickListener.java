package com.obnotro.livchat.module.billing.ui.coin;

import android.view.View;

import com.obnotro.livchat.ui.widgets.ItemClickCallback;

import com.obnotro.livchat.module.billing.model.SkuItem;

/**
 * Forwards a card click, with the SKU it was bound to, to the delegate's source.
 */
public final class SkuClickListener implements View.OnClickListener {
    public final BillingItemDelegate delegate;
    public final SkuItem item;

    public SkuClickListener(BillingItemDelegate billingItemDelegate, SkuItem skuItem) {
        this.delegate = billingItemDelegate;
        this.item = skuItem;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        SkuItem skuItem = this.item;
        // The source is read at click time, so at that moment it must be null or an ItemClickCallback.
        ItemClickCallback clickListener = (ItemClickCallback) this.delegate.source;
        if (clickListener != null) {
            clickListener.onItemClick(skuItem);
        }
    }
}
