/*
 * Click listener that dismisses the permission dialog it was built with, whatever view was
 * clicked.
 */
package com.obnotro.livchat.ui.widgets;

import android.view.View;

import com.obnotro.livchat.module.dialog.PermissionDialogView;

/**
 * class DialogDismissClickListener
 */

public final class DialogDismissClickListener implements View.OnClickListener {
    public final PermissionDialogView dialog;

    public DialogDismissClickListener(PermissionDialogView dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
