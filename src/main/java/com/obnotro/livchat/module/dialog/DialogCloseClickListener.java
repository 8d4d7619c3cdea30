/*
 * Click listener that dismisses the MessageSuccessDialog passed to its constructor, from whichever
 * view it is attached to.
 */
package com.obnotro.livchat.module.dialog;

import android.view.View;

public final class DialogCloseClickListener implements View.OnClickListener {
    public final MessageSuccessDialog dialog;

    public DialogCloseClickListener(MessageSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
