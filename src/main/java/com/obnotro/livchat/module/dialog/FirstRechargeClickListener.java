/*
 * Click handler that starts payment for the CountDownActivity's first-recharge SKU, reading and
 * updating the activity's lastClickTime and clickInterval to throttle taps.
 */
package com.obnotro.livchat.module.dialog;

import android.view.View;

import com.obnotro.livchat.module.billing.model.SkuItem;

import sku.SkuPlacement;

public final class FirstRechargeClickListener implements View.OnClickListener {
    public final CountDownActivity activity;

    public FirstRechargeClickListener(CountDownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        CountDownActivity countDownActivity = this.activity;
        // Ignores clicks that come faster than the activity's interval
        if (Math.abs(currentTimeMillis - countDownActivity.lastClickTime) >= countDownActivity.clickInterval) {
            // The timestamp is stored before the null checks, so a tap with no SKU or presenter
            // still starts a new throttle window.
            countDownActivity.lastClickTime = System.currentTimeMillis();
            SkuItem skuItem = countDownActivity.firstRechargeSku;
            if (skuItem != null && countDownActivity.presenter != null) {
                // The placement is set on the activity's own SkuItem before checkAndPay, so this
                // purchase is tagged as FIRST_RECHARGE.
                skuItem.setSkuPlacement(SkuPlacement.FIRST_RECHARGE);
                countDownActivity.presenter.checkAndPay(countDownActivity.firstRechargeSku);
            }
        }
    }
}
