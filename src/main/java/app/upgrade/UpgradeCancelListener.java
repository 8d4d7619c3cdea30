/*
 * Closes the upgrade dialog activity, with no transition animation, when its dialog is cancelled,
 * and logs a cancel analytics event.
 */
package app.upgrade;

import android.content.DialogInterface;

import com.obnotro.livchat.module.upgrade.UpgradeDialogActivity;

import app.analytics2.AnalyticsEvents;

public final class UpgradeCancelListener implements DialogInterface.OnCancelListener {
    public final UpgradeDialogActivity activity;

    public UpgradeCancelListener(UpgradeDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        UpgradeDialogActivity activity = this.activity;
        activity.finish();
        activity.overridePendingTransition(0, 0);
        AnalyticsEvents.logSimpleEvent("event_upgrade_dialog_cancel");
    }
}
