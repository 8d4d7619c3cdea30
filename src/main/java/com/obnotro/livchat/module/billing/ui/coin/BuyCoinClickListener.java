/*
 * Handles both buttons of the coin store dialog by reading and writing BuyCoinFragment's public
 * fields. The buy path debounces with the fragment's lastClickTime and clickIntervalMs, checks its
 * selectedItem and purchaseManager, and pays through them.
 */
package com.obnotro.livchat.module.billing.ui.coin;

import android.view.View;

import sku.SkuPlacement;

/** Click handler for BuyCoinFragment: action 0 closes the dialog, any other value buys the selected item. */
public final class BuyCoinClickListener implements View.OnClickListener {
    public final int action; // 0 = close, otherwise = buy
    public final BuyCoinFragment fragment;

    public BuyCoinClickListener(BuyCoinFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                fragment.dismissAllowingStateLoss();
                return;
            default:
                BuyCoinFragment f = fragment;
                // With the 1000 ms interval, a click at 10,400 ms after one at 10,000 ms gives a
                // gap of 400 and is dropped; Math.abs also drops a click if the clock stepped back
                // by less than the interval.
                if (Math.abs(System.currentTimeMillis() - f.lastClickTime) < f.clickIntervalMs) return;
                // The stamp is updated before the null checks, so a click that finds no selection
                // still opens a new debounce window.
                f.lastClickTime = System.currentTimeMillis();

                if (f.selectedItem == null || f.purchaseManager == null || f.selectedItem.sku == null)
                    return;

                // The SKU is tagged with the coin-store placement before checkAndPay receives it.
                f.selectedItem.sku.setSkuPlacement(SkuPlacement.COINS_STORE);
                f.purchaseManager.checkAndPay(f.selectedItem.sku);
                return;
        }
    }
}
