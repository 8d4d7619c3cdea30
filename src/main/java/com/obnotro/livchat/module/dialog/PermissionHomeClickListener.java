/*
 * Click handler for the permission overlay's main button: it logs the click and runs the Runnable
 * the PermissionDialog was built with, without dismissing the overlay itself.
 */
package com.obnotro.livchat.module.dialog;

import android.view.View;

import app.analytics2.AnalyticsEvents;

public final class PermissionHomeClickListener implements View.OnClickListener {
    public final PermissionDialog dialog;

    public PermissionHomeClickListener(PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AnalyticsEvents.logSimpleEvent("event_home_page_permission_click");
        dialog.callback.run();
    }
}
