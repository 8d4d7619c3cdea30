/*
 * Handles the outcome of creating a payment order for the web payment channel, with a kind number
 * that picks between a response and an error. On a successful response, it merges the order data
 * into a copy of the screen's extras, logs the result and opens the web payment screen for a
 * result. On a bad response or an error, it logs failure events and shows an "unavailable" toast
 * if the screen can still show it.
 */
package app.payment2;

import android.content.Intent;
import android.os.Bundle;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.billing.ui.webview.WebPaymentActivity;
import com.obnotro.livchat.module.billing.ui.webview.WebViewChannelActivity;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.UIHelper;

import app.analytics2.AnalyticsEvents;
import app.functional.JsonConsumer;

import paymentutil.PaymentParams;
import androidx.collection.ArrayMap;

public final class OrderResultCallback implements JsonConsumer {
    public final WebViewChannelActivity activity;
    public final int kind;

    public OrderResultCallback(WebViewChannelActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void accept(Object result) {

        final WebViewChannelActivity a = this.activity;
        switch (this.kind) {
            // With kind 0, result is a PaymentOrderResponse; with any other kind, it is a
            // Throwable.
            case 0: {
                VCProto.PaymentOrderResponse response = (VCProto.PaymentOrderResponse) result;
                // Stays false for a null response or any status other than 1, so both cases fall
                // through to the failure block below.
                boolean success = false;
                if (response != null) {
                    int status = response.status;
                    if (status == 1) {
                        success = true;
                        // Wrapping a.extras in new Bundle copies it, so the order fields are added
                        // without changing the screen's own extras.
                        Bundle bundle = PaymentParams.withOrderResponse(new Bundle(a.extras), response, null);
                        // The success event is logged before the URL check, so an order without
                        // EXTRA_URL is recorded as a success and then throws.
                        AnalyticsEvents.logPaymentCreateOrderResult("success", null, bundle, null);
                        // An order without a payment URL cannot open the web page, so the callback
                        // stops with an exception instead of starting the screen.
                        if (!bundle.containsKey("EXTRA_URL")) {
                            throw new RuntimeException("invalid order url, " +
                                    "please set up url through BillingExtraKey.KEY_EXTRA_URL");
                        }
                        Intent intent = new Intent(a, WebPaymentActivity.class);
                        intent.putExtra("extra_bundle", bundle);
                        // Request code 597 ties the payment screen's result back to this
                        // activity's onActivityResult.
                        a.startActivityForResult(intent, 597);
                        String sku = bundle.getString("sku");
                        String url = bundle.getString("EXTRA_URL");

                        // The analytics params are the bundle's own params plus the sku and url
                        // taken from the bundle.
                        ArrayMap params = AnalyticsEvents.newParams();
                        params.putAll((java.util.Map) AnalyticsEvents.bundleParams(bundle));
                        params.put("sku", sku);
                        params.put("url", url);
                        AnalyticsEvents.sendEvent("event_payment_webview_page_show", params);
                    }
                }
                // The failure path logs twice: once as a channel-show failure and once as a failed
                // order result using the original, unmerged extras.
                if (!success) {
                    AnalyticsEvents.logPaymentChannelShowFailed("error response", null);
                    if (UIHelper.isValidActivity(a)) {
                        UIHelper.showToast(a.getResources().getString(R.string.payment_unavailable));
                    }
                    AnalyticsEvents.logPaymentCreateOrderResult("failed", "error response", a.extras, null);
                }
                break;
            }
            default: {
                // For an error, the throwable's toString goes into both failure events.
                Throwable throwable = (Throwable) result;
                AnalyticsEvents.logPaymentCreateOrderResult("failed", "create order failed", a.extras,
                        throwable.toString());
                AnalyticsEvents.logPaymentChannelShowFailed("create order failed", throwable.toString());
                if (UIHelper.isValidActivity(a)) {
                    UIHelper.showToast(a.getResources().getString(R.string.payment_unavailable));
                }
                break;
            }
        }
    }
}
