package payment;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    // Click variant chosen by the caller; every variant dismisses the dialog.
    public final int type;
    public final PaymentPendingDialog dialog;

    public DismissClickListener(PaymentPendingDialog paymentPendingDialog, int type) {
        this.type = type;
        this.dialog = paymentPendingDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Every variant only dismisses. The dialog's onDismiss then finishes the host activity.
        this.dialog.dismissAllowingStateLoss();
    }
}
