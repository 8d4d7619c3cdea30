/*
 * Click handler for the OK button of the VIP chat rejected dialog: it logs a fixed event name with
 * the stored source and target, then dismisses the dialog.
 */
package com.obnotro.livchat.module.live;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.analytics2.AnalyticsEvents;

public final class RejectedDialogOkListener implements View.OnClickListener {
    public final String source, target;
    
    public final AlertDialog dialog;
    
    public RejectedDialogOkListener(String source, String target, AlertDialog dialog) {
        this.source = source;
        this.target = target;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View view) {
        AnalyticsEvents.logSourceTargetEvent("event_vip_chat_rejected_dialog_click_ok", source, target);
        dialog.dismiss();
    }
}
