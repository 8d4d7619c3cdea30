/*
 * Click listener that closes an AlertDialog and only then runs the given ConfirmAction, so the
 * action always runs after the dialog is gone.
 */
package account.login;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissAndRunListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final ConfirmAction onConfirm;

    public DismissAndRunListener(AlertDialog dialog, ConfirmAction onConfirm) {
        this.dialog = dialog;
        this.onConfirm = onConfirm;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        onConfirm.run();
    }
}
