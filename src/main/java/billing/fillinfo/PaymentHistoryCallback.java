/*
 * Rx consumer for the payment-history token request: kind 0 handles the response and any other
 * kind handles the error. Each path logs the outcome with the view model's bundle, then posts one
 * string to resultLiveData, either the token or an empty string.
 */
package billing.fillinfo;

import app.analytics2.AnalyticsEvents;

import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.Objects;

public final class PaymentHistoryCallback implements io.reactivex.functions.Consumer {
    public final int kind;
    public final FillUserInfoViewModel viewModel;

    public PaymentHistoryCallback(FillUserInfoViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                {
                    VCProto.PaymentHistoryTokenResponse paymentHistoryTokenResponse = (VCProto.PaymentHistoryTokenResponse) obj;
                    FillUserInfoViewModel viewModel = this.viewModel;
                    AnalyticsEvents.logPaymentHistoryResult(true, null, viewModel.bundle);
                    Objects.toString(paymentHistoryTokenResponse);
                    // The token is taken only from a non-null response with status 1; anything
                    // else posts an empty string.
                    viewModel.resultLiveData.setValue(paymentHistoryTokenResponse == null || paymentHistoryTokenResponse.status != 1 ? "" : paymentHistoryTokenResponse.token);
                    return;
                }
            default:
                {
                    Throwable error = (Throwable) obj;
                    FillUserInfoViewModel viewModel = this.viewModel;
                    AnalyticsEvents.logPaymentHistoryResult(false, error.toString(), viewModel.bundle);
                    // LiveData.setValue must run on the main thread, so both paths need delivery
                    // there.
                    viewModel.resultLiveData.setValue("");
                    return;
                }
        }
    }
}
