/*
 * Handles the server's answer to a payment verification, with a kind number that picks between a
 * response and an error. Every path finishes the screen through sendResultAndFinish and logs a
 * verification event with the same bundle, so the result the caller receives and the analytics
 * record match.
 */
package app.payment2;

import android.os.Bundle;
import android.text.TextUtils;

import com.obnotro.livchat.module.billing.ui.webview.WebViewChannelActivity;
import com.obnotro.livchat.protocol.nano.VCProto;

import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import app.functional.JsonConsumer;

public final class VerifyResultCallback implements JsonConsumer {

    public final WebViewChannelActivity activity;
    public final Bundle extras;
    /**
     * 0 means result is a PaymentVerifyResponse; any other value means it is a Throwable.
     */
    public final int kind;

    public VerifyResultCallback(WebViewChannelActivity activity, Bundle bundle, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.extras = bundle;
    }

    @Override
    public final void accept(Object result) {

        final Bundle bundle = this.extras;
        final WebViewChannelActivity a = this.activity;
        switch (this.kind) {
            case 0: {
                VCProto.PaymentVerifyResponse response = (VCProto.PaymentVerifyResponse) result;
                String verifyResult = "failed";
                if (response != null) {
                    // Both checks must hold: status 1 on its own, or "TXN_SUCCESS" with another
                    // status, counts as a failure. TextUtils.equals accepts a null payStatus and
                    // returns false.
                    if (response.status == 1 && TextUtils.equals(response.payStatus, "TXN_SUCCESS")) {
                        // 验证通过
                        AccountManager.getInstance().setAccountInfo(response.accountInfo);
                        verifyResult = "success";
                        // The account info is stored before finishing, so the caller already sees
                        // the updated account when it gets the success result.
                        a.sendResultAndFinish("success", "success", bundle);
                    } else {
                        // 验证不通过
                        a.sendResultAndFinish("failed", "exception", bundle);
                    }
                } else {
                    a.sendResultAndFinish("failed", "exception", bundle);
                }
                // Logged after the screen has been told to finish. verifyResult is "success" only
                // on the passing branch.
                AnalyticsEvents.logOtherPaymentVerify(verifyResult, null, bundle, null);
                break;
            }
            default: {
                Throwable throwable = (Throwable) result;
                String verifyMsg = "failed";
                // A null throwable is logged with an empty string instead of its message.
                AnalyticsEvents.logOtherPaymentVerify(verifyMsg, "web verify failed", bundle,
                        throwable == null ? "" : throwable.getMessage());
                a.sendResultAndFinish("failed", "exception", bundle);
                break;
            }
        }
    }
}
