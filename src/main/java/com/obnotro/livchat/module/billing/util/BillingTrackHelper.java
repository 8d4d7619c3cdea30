/*
 * Creating an instance registers its receiver for BillingManager2's recharge-result broadcasts.
 */
package com.obnotro.livchat.module.billing.util;

import android.content.BroadcastReceiver;

public final class BillingTrackHelper {
    public final BroadcastReceiver receiver = new BillingTrackHelper$1(this);
    public BillingTrackHelper() {
        BillingManager2.getInstance().registerRechargeReceiver(receiver);
    }

}
