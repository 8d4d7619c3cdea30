package com.obnotro.livchat.module.dialog;

import android.view.View;

/**
 * Click handler that closes the given PermissionDialogView through dismiss.
 */
public final class DialogViewActionListener implements View.OnClickListener {
    public final PermissionDialogView dialogView;

    public DialogViewActionListener(PermissionDialogView dialogView) {
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(View v) {
        dialogView.dismiss();
    }
}
