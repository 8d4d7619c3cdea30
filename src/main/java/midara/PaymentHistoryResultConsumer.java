/*
 * Handles both outcomes of a payment-history token request for PaymentHistoryActivity: mode 0
 * receives the token response, and any other mode receives a Throwable. In either case, if the
 * activity's binding is still set, it hides loading and loads the activity's target URL after
 * passing it through CrashReporter.prepareUrl.
 */
package midara;

import android.webkit.WebView;

import app.functional.JsonConsumer;
import app.databinding.WebViewBinding;
import crash.CrashReporter;

import com.obnotro.livchat.module.paymenthistory.PaymentHistoryActivity;
import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.Objects;

public final class PaymentHistoryResultConsumer implements JsonConsumer {
    public final int mode;public final PaymentHistoryActivity activity;
    public PaymentHistoryResultConsumer(PaymentHistoryActivity paymentHistoryActivity, int type) {
        this.mode = type;
        activity = paymentHistoryActivity;
    }

    @Override
    public final void accept(Object t) {
        PaymentHistoryActivity up = activity;
        switch (mode) {
            case 0: {
                VCProto.PaymentHistoryTokenResponse tokenResponse = (VCProto.PaymentHistoryTokenResponse) t;
                int noFlag = PaymentHistoryActivity.NO_FLAG;
                Objects.toString(tokenResponse);
                // A null binding skips everything, including storing the token.
                if (up.binding != null) {
                    // The token is stored only when status equals 1; a null response or any other
                    // status stores an empty string.
                    up.returnUrl = tokenResponse != null && tokenResponse.status == 1
                            ? tokenResponse.token : "";
                    up.hideLoading();
                    WebView view = ((WebViewBinding)up.binding).webView;
                    // Exceptions from preparing or loading the URL are printed and otherwise
                    // ignored, so accept does not propagate them.
                    try { view.loadUrl(CrashReporter.prepareUrl(up.targetUrl)); }
                    catch (Exception e) {e.printStackTrace();}
                }
                break;
            }
            default: {
                Throwable throwable = (Throwable) t;
                int noFlag = PaymentHistoryActivity.NO_FLAG;
                if (up.binding != null) {
                    up.hideLoading();
                    WebView view = ((WebViewBinding)up.binding).webView;
                    try { view.loadUrl(CrashReporter.prepareUrl(up.targetUrl)); }
                    catch (Exception e) {e.printStackTrace();}
                }
                break;
            }
        }
    }
}
