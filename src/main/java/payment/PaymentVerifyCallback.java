/*
 * Receives the outcome of a payment verification request for PaymentPendingDialog. A response
 * counts as success only when it is non-null, status is 1 and payStatus is TXN_SUCCESS. In that
 * case the account info is updated before the dialog is told of success. Every other case reports
 * "failed" to the dialog, which requests again. The from tag goes into the dialog's arguments
 * before analytics are logged.
 */
package payment;

import android.text.TextUtils;

import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import app.functional.JsonConsumer;

import com.obnotro.livchat.protocol.nano.VCProto;

public final class PaymentVerifyCallback implements JsonConsumer {
    // 0 handles a verify response, any other value handles a verify error.
    public final int type;
    public final PaymentPendingDialog dialog;
    public final String from;

    public PaymentVerifyCallback(PaymentPendingDialog paymentPendingDialog, String from, int type) {
        this.type = type;
        this.dialog = paymentPendingDialog;
        this.from = from;
    }

    @Override
    public void accept(Object obj) {
        switch (this.type) {
            case 0: {
                String result;
                VCProto.PaymentVerifyResponse paymentVerifyResponse = (VCProto.PaymentVerifyResponse) obj;
                if (paymentVerifyResponse != null && paymentVerifyResponse.status == 1 && TextUtils.equals(paymentVerifyResponse.payStatus, "TXN_SUCCESS")) {
                    // Updated before handleResult, so the success broadcast that follows sees the
                    // new account info.
                    AccountManager.getInstance().setAccountInfo(paymentVerifyResponse.accountInfo);
                    this.dialog.handleResult("success", "success");
                    result = "success";
                } else {
                    this.dialog.handleResult("failed", "exception");
                    result = "failed";
                }
                // Written after handleResult, so the next request, already sent, carried the
                // previous from value.
                this.dialog.arguments.putString("from", this.from);
                AnalyticsEvents.logOtherPaymentVerify(result, null, this.dialog.arguments, null);
                return;
            }
            default: {
                Throwable throwable = (Throwable) obj;
                this.dialog.arguments.putString("from", this.from);
                // A null throwable is logged with an empty message instead of failing.
                String message = throwable == null ? "" : throwable.getMessage();
                AnalyticsEvents.logOtherPaymentVerify("failed", "paytm verify failed", this.dialog.arguments, message);
                this.dialog.handleResult("failed", "exception");
                return;
            }
        }
    }
}
