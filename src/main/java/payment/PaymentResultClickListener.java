/*
 * Handles clicks on the result dialog by variant. Variants 0 and 1 stop polling and finish the
 * host activity. Any other variant puts the dialog back into its processing state, which may ask
 * the host to verify again. Each path does nothing once the activity is no longer valid.
 */
package payment;

import android.view.View;

import com.obnotro.livchat.utility.UIHelper;

public final class PaymentResultClickListener implements View.OnClickListener {
    // 0 and 1 close the screen, any other value restarts the processing state.
    public final int type;
    public final PaymentResultDialog fragment;

    public PaymentResultClickListener(PaymentResultDialog paymentResultDialog, int type) {
        this.type = type;
        this.fragment = paymentResultDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (this.type) {
            case 0:
            case 1:
                if (UIHelper.isValidActivity(this.fragment.getActivity())) {
                    this.fragment.stopPolling();
                    this.fragment.getActivity().finish();
                }
                return;
            default:
                if (UIHelper.isValidActivity(this.fragment.getActivity())) {
                    this.fragment.showProcessing();
                }
                return;
        }
    }
}
