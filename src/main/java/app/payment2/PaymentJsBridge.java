/*
 * Object exposed to the payment page's JavaScript under the name "callback". Each method reads the
 * fragment's current host at call time and closes the WebPaymentActivity with its extras, but only
 * while the host is present and the activity is valid.
 */
package app.payment2;

import android.app.Activity;
import android.webkit.JavascriptInterface;


import com.obnotro.livchat.module.billing.ui.webview.WebPaymentActivity;
import com.obnotro.livchat.utility.UIHelper;

public final class PaymentJsBridge {

    public final PaymentFragment host;

    public PaymentJsBridge(PaymentFragment host) {
        this.host = host;
    }

    /**
     * Closes the screen with result code 0. Unlike handlePaymentResult, it calls finishWithResult
     * on the thread that delivers the JavaScript call.
     */
    @JavascriptInterface
    public void finishPayment() {
        PaymentHost paymentHost = host.host;
        // A null host means the fragment is detached, so the call is dropped.
        if (paymentHost != null) {
            WebPaymentActivity a = (WebPaymentActivity) paymentHost;
            if (UIHelper.isValidActivity(a)) {
                a.finishWithResult(0, a.extras);
            }
        }
    }

    /**
     * Android delivers JavaScript interface calls on a WebView background thread, so the finish is
     * posted to the UI thread.
     */
    @JavascriptInterface
    public void handlePaymentResult(boolean success) {
        PaymentHost paymentHost = host.host;
        if (paymentHost != null) {
            // The cast requires the host to be a WebPaymentActivity. Any other PaymentHost fails
            // with ClassCastException.
            Activity target = (WebPaymentActivity) paymentHost;
            if (UIHelper.isValidActivity(target)) {
                // The page has its result: the screen closes with it, and its caller verifies the order.
                target.runOnUiThread(() -> {
                    WebPaymentActivity screen = (WebPaymentActivity) target;
                    screen.finishWithResult(WebPaymentActivity.DEFAULT_CODE, screen.extras);
                });
            }
        }
    }
}
