/*
 * Runs a purchase list through the billing client's verifyPurchases and passes the result to
 * GooglePayChannel.verifyPurchases with the stored flag and false. The mode value does not change
 * this path.
 */
package app.billing.channel;

import app.billing.PurchaseListConsumer;

import java.util.List;

public final class PurchasesListener implements PurchaseListConsumer {
    public final int mode;
    public final GooglePayChannel holder;
    /**
     * Forwarded unchanged as the third argument of GooglePayChannel.verifyPurchases.
     */
    public final boolean flag;

    public PurchasesListener(GooglePayChannel googlePayChannel, boolean z, int i) {
        this.mode = i;
        this.holder = googlePayChannel;
        this.flag = z;
    }

    @Override
    public final void accept(List list) {
        switch (this.mode) {
            case 0:
                GooglePayChannel channel = this.holder;
                GooglePayChannel.verifyPurchases(channel, channel.billingClient.verifyPurchases(list), this.flag, false);
                return;
            default:
                GooglePayChannel channel2 = this.holder;
                GooglePayChannel.verifyPurchases(channel2, channel2.billingClient.verifyPurchases(list), this.flag, false);
                return;
        }
    }
}
