/*
 * Click handler for a dialog's reject button: it logs an analytics event built from the stored
 * event name, source and target, reports false to the fragment callback, then dismisses the
 * dialog.
 */
package com.obnotro.livchat.module.live;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.analytics2.AnalyticsEvents;
import com.obnotro.livchat.module.live.fragment.FragmentCallbackDispatcher;

public final class RejectClickListener implements View.OnClickListener {
    public final String eventName, source, target;
    public final FragmentCallbackDispatcher callback;
    
    public final AlertDialog dialog;
    
    public RejectClickListener(String eventName, String source, String target, FragmentCallbackDispatcher callback, AlertDialog dialog) {
        this.eventName = eventName;
        this.source = source;
        this.target = target;
        this.callback = callback;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View view) {
        AnalyticsEvents.logSourceTargetEvent(eventName, source, target);
        // Reports Boolean.FALSE before dismissing; AcceptClickListener follows the same order with
        // TRUE.
        callback.onResult(Boolean.FALSE);
        dialog.dismiss();
    }
}
