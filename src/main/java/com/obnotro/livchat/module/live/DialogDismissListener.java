/*
 * Click listener that dismisses a given dialog. It swallows the BadTokenException the window
 * manager throws when the dialog's window token is no longer valid.
 */
package com.obnotro.livchat.module.live;

import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            dialog.dismiss();
        } catch (WindowManager.BadTokenException ignored) {
        }
    }
}
