/*
 * Handles the outcome of a payment verification request for BrowserPaymentActivity. An instance
 * built with type 0 takes the verify response, and any other type takes the request error. Both
 * paths close the activity through finishWithResult. Both also log a verification event with the
 * activity's params, tagged from paymentVerify.
 */
package com.obnotro.livchat.module.billing.ui.intent;

import android.text.TextUtils;

import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.Objects;

import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;

public final class BrowserPaymentVerifyCallback implements io.reactivex.functions.Consumer {
    public final int type;
    public final BrowserPaymentActivity activity;

    public BrowserPaymentVerifyCallback(BrowserPaymentActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        switch (type) {
            case 0: {
                VCProto.PaymentVerifyResponse response = (VCProto.PaymentVerifyResponse) obj;
                int defaultCode = BrowserPaymentActivity.DEFAULT_CODE;
                BrowserPaymentActivity activity = this.activity;
                Objects.toString(response);
                String status;
                // Only status 1 together with payStatus TXN_SUCCESS counts as paid, and only then
                // is the returned account info stored. A null response, any other status, or any
                // other payStatus finishes as failed with message exception.
                if (null != response && response.status == 1) {
                    if (TextUtils.equals(response.payStatus, "TXN_SUCCESS")) {
                        AccountManager.getInstance().setAccountInfo(response.accountInfo);
                        status = "success";
                        activity.finishWithResult("success", "success");
                    } else {
                        activity.finishWithResult("failed", "exception");
                        status = "failed";
                    }
                } else {
                    activity.finishWithResult("failed", "exception");
                    status = "failed";
                }
                activity.params.putString("from", "paymentVerify");
                AnalyticsEvents.logOtherPaymentVerify(status, null, activity.params, null);
                break;
            }
            default: {
                Throwable e = (Throwable) obj;
                activity.params.putString("from", "paymentVerify");
                String status = "failed";
                String desc = "paytm verify failed";
                // A null throwable logs an empty error message instead of failing on getMessage.
                String errorMsg = e == null ? "" : e.getMessage();
                AnalyticsEvents.logOtherPaymentVerify(status, desc, activity.params, errorMsg);
                activity.finishWithResult("failed", "exception");
            }
        }
    }
}
