/*
 * Passes its list to SkuAdapter and adds no behaviour of its own.
 */
package com.obnotro.livchat.module.live.view;

import java.util.List;

import sku.SkuAdapter;

public final class ItemListAdapter extends SkuAdapter {


    public ItemListAdapter(List list) {
        super(list);

    }
}
