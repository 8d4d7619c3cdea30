/*
 * Click listener that dismisses the AlertDialog it was built with; the dialog reference is fixed
 * at construction.
 */
package com.obnotro.livchat.module.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class AlertDismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public AlertDismissClickListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
