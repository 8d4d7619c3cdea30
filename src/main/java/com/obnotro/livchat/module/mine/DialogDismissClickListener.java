/*
 * Click handler for the account dialog's dismiss button. It does the same as
 * DialogCloseClickListener and calls the dialog's dismissAllowingStateLoss.
 */
package com.obnotro.livchat.module.mine;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final AccountInfoDialogFragment dialog;

    public DialogDismissClickListener(AccountInfoDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissAllowingStateLoss();
    }
}
