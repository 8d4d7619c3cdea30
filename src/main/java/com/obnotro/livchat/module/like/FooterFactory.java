/*
 * Creates footer view holders for the recycler: type 0 gives a loading layout that matches no data
 * item, and any other type gives a gift-count row that matches every item.
 */
package com.obnotro.livchat.module.like;

import android.view.ViewGroup;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.GiftCountViewHolder;
import com.obnotro.livchat.ui.widgets.onerecycler.OneLoadingLayout;

import recycler.BindingViewHolder;
import recycler.OneItemType;
import recycler.OneViewHolder;

public final class FooterFactory implements OneItemType {
    public final int type;

    public FooterFactory(int type) {
        this.type = type;
    }

    @Override
    public final OneViewHolder createViewHolder(ViewGroup parent) {
        switch (type) {
            case 0:
                return new FooterViewHolder(0, new OneLoadingLayout(parent.getContext()));
            default:
                return (BindingViewHolder) new GiftCountViewHolder(parent, R.layout.item_received_gift).holder;
        }
    }

    @Override
    public final boolean matchesItem(Object o) {
        switch (type) {
            case 0:
                // Type 0 never claims a data item, so it is used only as the footer.
                return false;
            default:
                return true;
        }
    }
}
