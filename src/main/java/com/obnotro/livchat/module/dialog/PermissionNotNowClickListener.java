/*
 * Click handler for the permission overlay's decline button: it logs the click and starts the
 * dialog's fade-out dismissal without running its callback.
 */
package com.obnotro.livchat.module.dialog;

import android.view.View;

import app.analytics2.AnalyticsEvents;

public final class PermissionNotNowClickListener implements View.OnClickListener {
    public final PermissionDialog dialog;

    public PermissionNotNowClickListener(PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AnalyticsEvents.logSimpleEvent("event_permission_not_now_click");
        dialog.dismiss();
    }
}
