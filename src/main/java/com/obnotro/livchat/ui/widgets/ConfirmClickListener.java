/*
 * Click handler that forwards the click to a permission-settings listener and then dismisses the
 * permission dialog.
 */
package com.obnotro.livchat.ui.widgets;

import android.view.View;

import com.obnotro.livchat.module.dialog.PermissionDialogView;

import app.jalrito.PermissionSettingsClickListener;

/**
 * class ConfirmClickListener
 */

public final class ConfirmClickListener implements View.OnClickListener {
    public final PermissionDialogView dialog;
    public final PermissionSettingsClickListener listener;

    public ConfirmClickListener(PermissionDialogView dialog, PermissionSettingsClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The listener runs before dismiss, so it sees the dialog still open. If it throws, the
        // dialog stays open.
        this.listener.onClick(view);
        this.dialog.dismiss();
    }
}
