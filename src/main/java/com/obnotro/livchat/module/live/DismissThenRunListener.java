/*
 * Click handler that dismisses the dialog, ignoring BadTokenException, and then runs a PooledTask.
 */
package com.obnotro.livchat.module.live;

import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import app.task.PooledTask;

public final class DismissThenRunListener implements android.view.View.OnClickListener {
    public final AlertDialog dialog;
    public final PooledTask action;

    public DismissThenRunListener(AlertDialog dialog, PooledTask action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        try {
            dialog.dismiss();
        }
        catch (WindowManager.BadTokenException ignored) {}
        // Runs even when dismissal threw BadTokenException, because that exception is swallowed
        // above.
        action.run();
    }
}
