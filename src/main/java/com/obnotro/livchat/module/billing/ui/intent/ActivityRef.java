/*
 * Wraps an IntentPaymentActivity; handlePaymentResult sets one as the order result dialog's
 * payment listener.
 */
package com.obnotro.livchat.module.billing.ui.intent;

public final class ActivityRef {
    public final IntentPaymentActivity activity;

    public ActivityRef(IntentPaymentActivity activity) {
        this.activity = activity;
    }
}
