/*
 * Forwards a click on a whole SKU row to the owning item's itemClickListener, passing the SKU
 * captured at bind time. The listener is read at click time, so one assigned after binding still
 * receives the click.
 */
package com.obnotro.livchat.module.live.view;

import android.view.View;

import com.obnotro.livchat.module.billing.model.SkuItem;

public final class SkuItemClickListener implements View.OnClickListener {


    public final SkuItem item;
    public final SkuItemAdapterItem parentItem;

    public SkuItemClickListener(SkuItemAdapterItem parentItem, SkuItem item) {
        this.parentItem = parentItem;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (this.parentItem.itemClickListener != null)
            this.parentItem.itemClickListener.onItemClick(item);
    }
}
