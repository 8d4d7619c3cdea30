/*
 * Passes its item list straight to BaseListAdapter, adding no behaviour.
 */
package com.obnotro.livchat.module.billing.ui.coin;

import java.util.List;

import adapter.BaseListAdapter;

public final class CoinItemAdapter extends BaseListAdapter {
    public CoinItemAdapter(List list) {
        super(list);
    }
}
