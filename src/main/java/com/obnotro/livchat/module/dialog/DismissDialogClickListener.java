/*
 * Click handler that dismisses the one AlertDialog given at construction; BalanceNotEnoughDialog
 * attaches it to its close icon.
 */
package com.obnotro.livchat.module.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
