/*
 * Holds the subscription dialog's state across fragment recreation: the parallel feature and key
 * lists, the payment manager, the click throttle and the plan rows. onResult turns the
 * subscription SKUs into PlanItem rows published through liveData, and onVerifyResponse closes the
 * dialog through a weak reference.
 */
package vip.subscription;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.account.AccountHelper;
import app.payment.PaymentCallback;
import app.payment.PaymentManager;

import com.android.billingclient.api.Purchase;
import com.obnotro.livchat.module.billing.model.SkuItem;
import com.obnotro.livchat.protocol.nano.VCProto;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sku.SkuType;

import sku.SkuPlacement;

public class VipViewModel extends ViewModel implements PaymentCallback {
    public ArrayList dialogKeys;
    public PaymentManager billingManager;
    public WeakReference dialogRef;
    public ArrayList features;
    public final MutableLiveData liveData;
    /**
     * Not reset when onResult starts, so an SKU found by an earlier result stays if a later one
     * finds none.
     */
    public SkuItem autoRenewingSku;

    public VipViewModel() {
        int i = 1000;
        // Starting at 0 lets the first buy click through, as the current time is far more than
        // 1000 ms past it.
        this.lastClickTime = 0;
        this.clickIntervalMs = i;
        this.dialogKeys = new ArrayList();
        this.features = new ArrayList();
        this.liveData = new MutableLiveData();
    }

    @Override
    public final void onResult(HashMap hashMap) {
        List list = (List) hashMap.get(SkuPlacement.SUBSCRIBE.getKey());
        // With no subscription SKUs, liveData keeps its old value.
        if (list == null || list.isEmpty()) {
            return;
        }
        ArrayList arrayList = new ArrayList();
        VCProto.UserAccount userAccount = AccountHelper.getInstance().getUserAccount();
        boolean z = userAccount != null ? userAccount.isLifetimeVip : false;
        MutableLiveData liveData = this.liveData;
        // Lifetime VIP users see only active SKUs, as rows that cannot be selected.
        if (z) {
            for (int i = 0; i < list.size(); i++) {
                if (((SkuItem) list.get(i)).isActive()) {
                    arrayList.add(new PlanItem((SkuItem) list.get(i), false));
                }
            }
            liveData.setValue(arrayList);
            return;
        }
        // Scans from the end: each purchased SKU longer than all purchased ones seen so far is
        // checked, and the first auto-renewing one is kept. A renewing 1-month plan listed before
        // a non-renewing 12-month plan is never kept, since 12 is seen first and 1 does not exceed
        // it.
        int size = list.size() - 1;
        int i2 = -1;
        while (true) {
            if (size < 0) {
                break;
            }
            if (((SkuItem) list.get(size)).getPurchase() != null) {
                int months = ((SkuItem) list.get(size)).getMonths();
                if (months > i2) {
                    if (((SkuItem) list.get(size)).getPurchase().isAutoRenewing()) {
                        this.autoRenewingSku = (SkuItem) list.get(size);
                        break;
                    }
                    i2 = months;
                }
            }
            size--;
        }
        for (int i3 = 0; i3 < list.size(); i3++) {
            SkuItem skuItem = (SkuItem) list.get(i3);
            if (skuItem.isActive() || skuItem == this.autoRenewingSku) {
                SkuItem skuItem2 = this.autoRenewingSku;
                // Other SKUs with as many months as the auto-renewing one are hidden, so an owned
                // 3-month plan shows instead of an active 3-month alternative.
                if (skuItem2 == null || skuItem2 == skuItem || skuItem.getMonths() != this.autoRenewingSku.getMonths()) {
                    PlanItem planItem = new PlanItem(skuItem, true);
                    planItem.selected = skuItem.selected();
                    arrayList.add(planItem);
                }
            }
        }
        liveData.setValue(arrayList);
    }

    @Override
    public final void onVerifyResponse(VCProto.IABVerifyResponse iABVerifyResponse, boolean z, SkuType purchaseInfo, Purchase purchase) {
        VipSubscribeDialog vipSubscribeDialog = (VipSubscribeDialog) this.dialogRef.get();
        // Dismisses only when the dialog still exists and the flag is false.
        if (vipSubscribeDialog == null || z) {
            return;
        }
        vipSubscribeDialog.dismissAllowingStateLoss();
    }

    public long lastClickTime;
    public final int clickIntervalMs;
}
