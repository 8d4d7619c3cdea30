package com.obnotro.livchat.module.live.view;

import java.util.List;

import adapter.SkuAdapter;

/**
 * Passes the list and selection state to SkuAdapter unchanged and adds nothing.
 */
public final class ItemListAdapter extends SkuAdapter {


    public ItemListAdapter(List list, com.facebook.login.k_2 skuSelectionState) {
        super(list, skuSelectionState);

    }
}
