/*
 * Consumes the payment verify result for a PaymentSession. Mode 0 gets the response and any other
 * mode gets the request error. Both finish the session with a broadcast result and log the outcome
 * with from set to chromeTab.
 */
package app.billing.channel;

import android.os.Bundle;
import android.text.TextUtils;

import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import app.functional.JsonConsumer;
import com.obnotro.livchat.protocol.nano.VCProto;

public final class VerifyConsumer implements JsonConsumer {
    public final int mode;
    public final PaymentSession session;

    public VerifyConsumer(PaymentSession session, int i) {
        this.mode = i;
        this.session = session;
    }

    @Override
    public final void accept(Object o) {
        switch (this.mode) {
            case 0: {
                VCProto.PaymentVerifyResponse paymentVerifyResponse = (VCProto.PaymentVerifyResponse) o;
                PaymentSession session = this.session;
                String result;
                // Success needs a non-null response, status 1 and a payStatus of exactly
                // TXN_SUCCESS. Only then is the account info stored, and that happens before the
                // result is broadcast.
                if (paymentVerifyResponse != null && paymentVerifyResponse.status == 1
                        && TextUtils.equals(paymentVerifyResponse.payStatus, "TXN_SUCCESS")) {
                    AccountManager.getInstance().setAccountInfo(paymentVerifyResponse.accountInfo);
                    result = "success";
                    session.finishWithResult("success", "success");
                } else {
                    session.finishWithResult("failed", "exception");
                    result = "failed";
                }
                Bundle bundle = session.extras;
                // Here from is added after finishWithResult has run, while the error path adds it
                // before.
                bundle.putString("from", "chromeTab");
                AnalyticsEvents.logOtherPaymentVerify(result, null, bundle, null);
                return;
            }
            default: {
                Throwable th = (Throwable) o;
                PaymentSession session = this.session;
                Bundle bundle = session.extras;
                bundle.putString("from", "chromeTab");
                AnalyticsEvents.logOtherPaymentVerify(
                        "failed", "verify failed", bundle, th == null ? "" : th.getMessage());
                session.finishWithResult("failed", "exception");
                return;
            }
        }
    }

}
