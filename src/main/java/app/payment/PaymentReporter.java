package app.payment;

import app.rx.RxUtils;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.api.RequestParams;

import handlers.ErrorHandler;
import app.session.ResponseHandler;

/**
 * Reports each step of a Google Play purchase (CREATE, RESULT, ...) to the server's payment_report,
 * all steps of one purchase under the same flow id.
 */
public final class PaymentReporter {
    /** The id of the purchase flow in progress, made when it is created. */
    public String flowId;

    public static void report(int resultCode, String sku, String flowId, String payMode, String orderId, String resultMessage) {
        RequestParams params = new RequestParams();
        params.put("sku", sku);
        params.put("channelName", "GOOGLEPAY");
        params.put("eventId", flowId);
        params.put("pay_mode", payMode);
        params.put("orderId", orderId);
        params.put("result_code", String.valueOf(resultCode));
        params.put("result_message", resultMessage);
        RxUtils.subscribeOnMain(ApiProvider.updatePaymentReport(params), new ResponseHandler(26), new ErrorHandler(25));
    }
}
