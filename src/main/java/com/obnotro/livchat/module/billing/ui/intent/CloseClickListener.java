/*
 * Finishes the given IntentPaymentActivity on click; showOrderFailedDialog hands one to the
 * order-failed dialog.
 */
package com.obnotro.livchat.module.billing.ui.intent;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final IntentPaymentActivity activity;

    public CloseClickListener(IntentPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
