/*
 * Handles a reward response. With status 1 and a positive countDown, it posts a CountDownStarter
 * to the manager's handler, which runs three seconds later.
 */
package com.obnotro.livchat.module.billing.util;

import android.os.Handler;

import com.obnotro.livchat.protocol.nano.VCProto;

import app.functional.JsonConsumer;

public final class RewardConsumer implements JsonConsumer {
    public final BillingManager manager;

    public RewardConsumer(BillingManager billingManager) {
        this.manager = billingManager;
    }

    @Override
    public final void accept(Object obj) {
        VCProto.RewardResponse rewardResponse = (VCProto.RewardResponse) obj;
        String.valueOf(rewardResponse);
        // A null response, any other status, or a countDown of zero or less starts nothing.
        if (rewardResponse != null && rewardResponse.status == 1 && rewardResponse.countDown > 0) {
            ((Handler) this.manager.handler).postDelayed(new CountDownStarter(this, rewardResponse), 3000);
        }
    }
}
