/*
 * Handles the two click actions of the VIP subscription dialog, picked by kind: kind 0 logs a
 * close-click event and dismisses the dialog, any other kind buys the dialog's selected plan
 * through the view model's payment manager.
 */
package vip.subscription;

import android.view.View;

import app.analytics2.AnalyticsEvents;

import com.obnotro.livchat.module.billing.model.SkuItem;

import sku.SkuPlacement;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final VipSubscribeDialog target;

    public ClickListener(VipSubscribeDialog target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                VipSubscribeDialog dialog = target;
                dialog.getClass();
                AnalyticsEvents.logSimpleEvent("event_vip_store_close_click");
                dialog.dismissAllowingStateLoss();
                break;
            default:
                VipSubscribeDialog dialog2 = target;
                PlanItem planItem = dialog2.selectedItem;
                if (planItem != null) {
                    VipViewModel vipViewModel = dialog2.viewModel;
                    // Buy clicks are throttled: with the 1000 ms interval, a click at 10400 after
                    // one accepted at 10000 is ignored, and nothing happens while no payment
                    // manager exists.
                    if (vipViewModel.billingManager != null && Math.abs(System.currentTimeMillis() - vipViewModel.lastClickTime) >= vipViewModel.clickIntervalMs) {
                        vipViewModel.lastClickTime = System.currentTimeMillis();
                        SkuPlacement skuType = SkuPlacement.SUBSCRIBE;
                        SkuItem skuItem = planItem.sku;
                        skuItem.setSkuPlacement(skuType);
                        vipViewModel.billingManager.checkAndPay(skuItem);
                        return;
                    }
                    return;
                }
                break;
        }
    }
}
