package com.obnotro.livchat.module.like;

import app.fragment.VisibilityListener;

/**
 * Runs a deferred list refresh at most once per pending request on any visibility change, then
 * clears the flag so it does not repeat.
 */
public final class PendingRefreshListener implements VisibilityListener {
    public final BaseLikeShipFragment fragment;

    public PendingRefreshListener(BaseLikeShipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        if (fragment.pendingRefresh) {
            fragment.pendingRefresh = false;
            if (fragment.binding != null) {
                fragment.binding.recyclerView.onRefresh();
            }
        }
    }
}
