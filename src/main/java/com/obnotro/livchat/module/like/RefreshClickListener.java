/*
 * Retry click from the empty view that starts a list refresh; it is ignored once the fragment's
 * binding is gone.
 */
package com.obnotro.livchat.module.like;

import android.view.View;

public final class RefreshClickListener implements View.OnClickListener {
    public final BaseLikeShipFragment fragment;

    public RefreshClickListener(BaseLikeShipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.binding != null) {
            fragment.binding.recyclerView.onRefresh();
        }
    }
}
