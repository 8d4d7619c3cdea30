/*
 * Handles taps on ExitConfirmDialog's two texts: kind 0 only dismisses, while any other kind
 * dismisses and then forwards the same view to the dialog's exitListener when one is set.
 */
package billing.fillinfo;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final ExitConfirmDialog dialog;

    public DialogClickListener(ExitConfirmDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Only closes the dialog
                dialog.dialog.dismiss();
                return;
            default:
                {
                    // Closes the dialog and passes the click on to the exit listener
                    ExitConfirmDialog self = dialog;
                    // Dismissing first means the forwarded listener runs with the dialog already
                    // closed, even when that listener finishes the activity.
                    self.dialog.dismiss();
                    ExitDialogListener listener = self.exitListener;
                    if (listener != null) {
                        listener.onClick(view);
                    }
                    return;
                }
        }
    }
}
