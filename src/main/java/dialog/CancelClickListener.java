/*
 * Closes the pay-error dialog on click with dismissAllowingStateLoss, so a dismissal after the
 * state is saved does not throw.
 */
package dialog;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final PayErrorDialogFragment dialog;

    public CancelClickListener(final PayErrorDialogFragment dialog) {
        this.dialog = dialog;
    }

    public void onClick(final View view) {
        this.dialog.dismissAllowingStateLoss();
    }
}
