/*
 * Routes one result callback to one of two uses chosen by type. With 0 it handles fetched account
 * info for a PaidAccountListener, and with any other value it feeds a pending payment into a
 * PaymentManager. target and extra are cast according to type, so callers must pair them to match.
 */
package com.obnotro.livchat.module.home;

import app.account.AccountManager;
import com.obnotro.livchat.module.billing.model.SkuItem;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.ResultCallback;
import app.payment.PaymentManager;
import app.payment.PendingPayment;

public final class ResultDispatcher implements ResultCallback {

    /**
     * With 0, target is a PaidAccountListener and extra a HomeActivityEventHandler; with anything
     * else, target is a PaymentManager and extra a SkuItem.
     */
    public final int type;

    public final Object target;
    public final Object extra;

    public ResultDispatcher(int type, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onResult(Object result) {
        switch (type) {
            case 0:
                VCProto.AccountInfo info = (VCProto.AccountInfo) result;
                PaidAccountListener listener = (PaidAccountListener) target;
                if (info != null) {
                    VCProto.UserAccount userAccount = info.userAccount;
                    if (userAccount != null && userAccount.paid) {
                        // Forced, so a paid account requests the activity again even if its main
                        // entry was dismissed.
                        listener.showActivityIfNeeded((HomeActivityEventHandler) extra, true);
                    }
                }
                // The listener is registered whether or not account info arrived.
                AccountManager.getInstance().addAccountListener(listener);
                break;
            default:
                PaymentManager pm = (PaymentManager) target;
                // Once the manager is released its subject has completed: only the dialogs go.
                if (pm.subject.hasComplete()) {
                    pm.dismissDialogs();
                } else {
                    PendingPayment pendingPayment = new PendingPayment();
                    // Queues a single purchase of the given SKU on the manager's subject.
                    pendingPayment.count = 1;
                    pendingPayment.skuItem = (SkuItem) extra;
                    pm.subject.onNext(pendingPayment);
                }
                break;
        }
    }
}
