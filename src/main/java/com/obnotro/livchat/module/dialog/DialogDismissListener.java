/*
 * Click listener that closes the given MessageSuccessDialog by calling its dismiss method on each
 * click.
 */
package com.obnotro.livchat.module.dialog;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final MessageSuccessDialog dialog;

    public DialogDismissListener(MessageSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
