/*
 * Click handler that only dismisses the given dialog, ignoring a BadTokenException thrown when the
 * dialog's window token is no longer valid.
 */
package com.obnotro.livchat.module.live;

import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

public final class DismissClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            dialog.dismiss();
        } catch (WindowManager.BadTokenException ignored) {}
    }
}
