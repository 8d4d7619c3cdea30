/*
 * Forwards a buy-button click to the owning SKU item's itemClickListener, passing the SKU captured
 * at bind time. The listener field is read on each click, so a null listener simply ignores the
 * click.
 */
package com.obnotro.livchat.module.live.view;

import android.view.View;

import com.obnotro.livchat.module.billing.model.SkuItem;

public final class SkuBuyClickListener implements View.OnClickListener {
    public final SkuItem item;
    public final SkuItemAdapterItem parentItem;

    public SkuBuyClickListener(SkuItemAdapterItem parentItem, SkuItem item) {
        this.parentItem = parentItem;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (this.parentItem.itemClickListener != null)
            this.parentItem.itemClickListener.onItemClick(item);
    }
}
