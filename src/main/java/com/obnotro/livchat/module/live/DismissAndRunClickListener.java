/*
 * On click, dismisses an alert dialog and then runs a follow-up action.
 */
package com.obnotro.livchat.module.live;

import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.obnotro.livchat.module.live.fragment.FragmentActionRunner;

public final class DismissAndRunClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final FragmentActionRunner onDismissAction;

    public DismissAndRunClickListener(AlertDialog dialog, FragmentActionRunner onDismissAction) {
        this.dialog = dialog;
        this.onDismissAction = onDismissAction;
    }

    @Override
    public void onClick(View v) {
        // A BadTokenException from dismiss, when the dialog's window is already gone, is ignored
        // so the follow-up action still runs.
        try {
            this.dialog.dismiss();
        } catch (WindowManager.BadTokenException e) {
        }
        this.onDismissAction.run();
    }
}
