/*
 * Click handler that dismisses the dialog, ignoring BadTokenException, and then runs an optional
 * Runnable.
 */
package com.obnotro.livchat.module.live;

import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

public final class DismissThenRunNullableListener implements android.view.View.OnClickListener {
    public final AlertDialog dialog;
    public final Runnable afterDismiss;
    
    public DismissThenRunNullableListener(AlertDialog dialog, Runnable afterDismiss) {
        this.dialog = dialog;
        this.afterDismiss = afterDismiss;
    }
    
    @Override
    public void onClick(View view) {
        try {
            dialog.dismiss();
        }
        catch (WindowManager.BadTokenException ignored) {}
        // afterDismiss may be null, and then the click only dismisses; when present, it still runs
        // even if dismissal failed with BadTokenException.
        Runnable callback = this.afterDismiss;
        if (callback != null)
            callback.run();
    }
}
