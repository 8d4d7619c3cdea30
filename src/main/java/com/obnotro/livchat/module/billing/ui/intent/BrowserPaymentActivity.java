/*
 * Hands a payment off to an external app and then asks the server to verify it. startPayment reads
 * the payment parameters and the order response from the launching intent and merges them into
 * params. When the order's status is 1 it starts the intent built from them; on any other status,
 * or when the order is missing, it logs and verifies at once. When the user comes back after a
 * pause, onResume sends the verify request to BrowserPaymentVerifyCallback instances 0 and 1, and
 * finishWithResult broadcasts a result through BillingManager2 and closes the activity.
 */
package com.obnotro.livchat.module.billing.ui.intent;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.SystemBarStyle;
import androidx.activity.EdgeToEdge;

import app.analytics2.AnalyticsEvents;

import app.rx.RxUtils;
import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.billing.util.BillingManager2;
import com.obnotro.livchat.protocol.nano.VCProto;

import app.databinding.SingleViewBinding;

import paymentutil.PaymentParams;

public class BrowserPaymentActivity extends VideoChatActivity<SingleViewBinding> {
    public static final int DEFAULT_CODE = 0;
    /**
     * Set in onPause and cleared when verification starts, so each return from the payment app
     * triggers one verification.
     */
    public boolean wasPaused;
    public VCProto.PaymentOrderResponse orderResponse;
    /**
     * Starts empty rather than null, so onResume's containsKey check works before startPayment
     * replaces it.
     */
    public Bundle params = new Bundle();

    public final void finishWithResult(String result, String message) {
        // The result and message go into the same params bundle, so the broadcast also carries
        // every payment field.
        this.params.putString("extra_result", result);
        this.params.putString("extra_msg", message);
        BillingManager2.getInstance().broadcastRechargeResult(this.params);
        if (this.binding != null) {
            ((SingleViewBinding) this.binding).statusView.getRoot().setVisibility(8);
        }
        finish();
    }

    @Override // com.obnotro.livchat.base.VideoChatActivity
    public final int getLayoutResId() {
        return R.layout.activity_upi_layout;
    }

    @Override // com.obnotro.livchat.base.VideoChatActivity
    public final void registerBackHandler() {
        super.registerBackHandler();
        SystemBarStyle style = SystemBarStyle.auto(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT);
        EdgeToEdge.enable(this, style, style);
    }

    @Override // android.app.Activity
    public final void onPause() {
        super.onPause();
        this.wasPaused = true;
    }

    @Override // android.app.Activity
    public final void onResume() {
        super.onResume();
        Bundle bundle = this.params;
        // Verification runs only after a pause and only when params has orderId, and tags the
        // request with result code "-2"; a pause without orderId just finishes, and a resume with
        // no pause before it does nothing.
        if (bundle != null && bundle.containsKey("orderId") && this.wasPaused) {
            this.wasPaused = false;
            this.params.putString("extra_result_code", "-2");
            Bundle bundle2 = this.params;
            RxUtils.subscribeOnMain(ApiProvider.requestPaymentVerify(PaymentParams.toRequestParams(bundle2)), new BrowserPaymentVerifyCallback(this, 0), new BrowserPaymentVerifyCallback(this, 1));
        } else if (this.wasPaused) {
            finish();
        }
    }

    @Override // com.obnotro.livchat.base.VideoChatActivity
    public final void startPayment() {
        if (getWindow() != null) {
            getWindow().clearFlags(8192);
        }
        this.params = PaymentParams.fromIntent(getIntent());
        this.orderResponse = (VCProto.PaymentOrderResponse) getIntent().getParcelableExtra("extra_create_order_resp");
        ((SingleViewBinding) this.binding).statusView.getRoot().setVisibility(0);
        String packageName = this.params.getString("package_name");
        // package_name is read before the merge and reused for the launch intent; the merged
        // bundle replaces params and is what later verification sends.
        Bundle merge = PaymentParams.withOrderResponse(this.params, this.orderResponse, packageName);
        this.params = merge;
        VCProto.PaymentOrderResponse paymentOrderResponse = this.orderResponse;
        if (paymentOrderResponse != null && paymentOrderResponse.status == 1) {
            Intent buildIntent = PaymentParams.buildIntent(merge, paymentOrderResponse, packageName);
            try {
                startActivity(buildIntent);
                return;
            } catch (Exception e) {
                this.params.putString("from", "startPay");
                AnalyticsEvents.logOtherPaymentVerify("failed", "Launch intent APP Error", this.params, e.getMessage());
                finishWithResult("failed", "exception");
                return;
            }
        }
        // from marks this path as upiPurchase, and the logged reason is the status number, or
        // "orderResponse is null" when no order came in.
        merge.putString("from", "upiPurchase");
        VCProto.PaymentOrderResponse response = this.orderResponse;
        String reason = response == null ? "orderResponse is null" : String.valueOf(response.status);
        AnalyticsEvents.logOtherPaymentVerify("failed", "Response Error ", this.params, reason);
        Bundle bundle = this.params;
        RxUtils.subscribeOnMain(ApiProvider.requestPaymentVerify(PaymentParams.toRequestParams(bundle)), new BrowserPaymentVerifyCallback(this, 0), new BrowserPaymentVerifyCallback(this, 1));
    }
}
