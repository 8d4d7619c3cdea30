/*
 * Click handler that closes the given account dialog through its dismissAllowingStateLoss
 * override, which swallows IllegalStateException.
 */
package com.obnotro.livchat.module.mine;

import android.view.View;

public final class DialogCloseClickListener implements View.OnClickListener {
    public final AccountInfoDialogFragment dialog;

    public DialogCloseClickListener(AccountInfoDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissAllowingStateLoss();
    }
}
