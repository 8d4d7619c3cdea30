/*
 * Consumes the result of the verification started in IntentPaymentActivity.verifyPayment. Type 0
 * handles the server response and any other type handles the request error. Each path turns the
 * outcome into a result for handlePaymentResult. Each also logs a verification event with
 * paymentBundle tagged from paymentVerify.
 */
package com.obnotro.livchat.module.billing.ui.intent;

import android.text.TextUtils;

import com.obnotro.livchat.protocol.nano.VCProto;

import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;

public final class PaymentVerifyCallback implements io.reactivex.functions.Consumer {
    public final int type;
    public final IntentPaymentActivity activity;

    public PaymentVerifyCallback(IntentPaymentActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        switch (type) {
            case 0: {
                VCProto.PaymentVerifyResponse paymentVerifyResponse = (VCProto.PaymentVerifyResponse) obj;
                int defaultFlag = IntentPaymentActivity.DEFAULT_FLAG;
                IntentPaymentActivity intentPaymentActivity = this.activity;
                String status;
                // With status 1 the account info is stored before payStatus is checked, so it is
                // kept even for pending or failed payments. payStatus then maps TXN_SUCCESS to
                // success, PENDING to pending, and anything else to failed with message exception.
                if (paymentVerifyResponse != null && paymentVerifyResponse.status == 1) {
                    AccountManager.getInstance().setAccountInfo(paymentVerifyResponse.accountInfo);
                    if (TextUtils.equals(paymentVerifyResponse.payStatus, "TXN_SUCCESS")) {
                        status = "success";
                        intentPaymentActivity.handlePaymentResult("success", "success", paymentVerifyResponse.orderDetail);
                    } else if (TextUtils.equals(paymentVerifyResponse.payStatus, "PENDING")) {
                        status = "pending";
                        intentPaymentActivity.handlePaymentResult("pending", "pending", paymentVerifyResponse.orderDetail);
                    } else {
                        status = "failed";
                        intentPaymentActivity.handlePaymentResult("failed", "exception", paymentVerifyResponse.orderDetail);
                    }
                } else {
                    status = "failed";
                    // A response with another status still passes its order detail, so the order
                    // dialog can show it; a null response passes none.
                    if (paymentVerifyResponse != null) {
                        intentPaymentActivity.handlePaymentResult("failed", "exception", paymentVerifyResponse.orderDetail);
                    } else {
                        intentPaymentActivity.handlePaymentResult("failed", "exception", null);
                    }
                }
                intentPaymentActivity.paymentBundle.putString("from", "paymentVerify");
                AnalyticsEvents.logOtherPaymentVerify(status, null, intentPaymentActivity.paymentBundle, null);
                break;
            }
            default: {
                Throwable e = (Throwable) obj;
                // On a request error the event is logged first. handlePaymentResult then runs with
                // no order detail, which leads to the choice dialog when the activity is still
                // valid.
                IntentPaymentActivity intentPaymentActivity2 = this.activity;
                intentPaymentActivity2.paymentBundle.putString("from", "paymentVerify");
                String status = "failed";
                String desc = "paytm verify failed";
                // A null throwable logs an empty message instead of failing on getMessage.
                String errorMsg = e == null ? "" : e.getMessage();
                AnalyticsEvents.logOtherPaymentVerify(status, desc, intentPaymentActivity2.paymentBundle, errorMsg);
                intentPaymentActivity2.handlePaymentResult("failed", "exception", null);
            }
        }
    }
}
