package com.obnotro.livchat.module.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * A two-button reminder's button (log-out yes and no, the login reminder's yes): closes the
 * dialog, then runs that button's action.
 */
public class DialogActionClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Runnable action;

    public DialogActionClickListener(Dialog dialog, Runnable action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (action != null) {
            action.run();
        }
    }
}
