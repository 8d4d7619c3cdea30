/*
 * Click listener whose only effect is to dismiss the AlertDialog it was built with.
 */
package account.login;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.tasks.SdkTaskRunner;

public final class DismissDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogListener(AlertDialog dialog, SdkTaskRunner runner) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
