/*
 * Handles the upgrade button on the upgrade dialog by starting the download intent built from
 * downUrl and logging which mode applied. A forced upgrade leaves the dialog and activity open, so
 * the user cannot get past it. An unforced one finishes dialogActivity without animation and
 * dismisses the dialog after launching the download.
 */
package app.upgrade;

import android.app.Activity;
import android.view.View;

import com.obnotro.livchat.module.upgrade.UpgradeDialogActivity;

import app.util.ResultChecks;

import app.analytics2.AnalyticsEvents;

public final class UpgradeButtonListener implements View.OnClickListener {
    public final UpgradeDialogActivity dialogActivity;

    public final UpgradeDialogActivity upgradeActivity;

    /**
     * As in IgnoreVersionListener, the first argument becomes upgradeActivity and the second
     * dialogActivity; both may be the same activity.
     */
    public UpgradeButtonListener(UpgradeDialogActivity upgradeDialogActivity, UpgradeDialogActivity upgradeDialogActivity2) {
        this.upgradeActivity = upgradeDialogActivity;
        this.dialogActivity = upgradeDialogActivity2;
    }

    @Override
    public void onClick(View view) {
        UpgradeDialogActivity upgradeDialogActivity = this.upgradeActivity;
        // The forced path returns before finish and dismiss, so the dialog stays on screen after
        // the download intent starts.
        if (upgradeDialogActivity.forceUpgrade) {
            AnalyticsEvents.logSimpleEvent("event_upgrade_dialog_do_upgrade_forced");
            upgradeDialogActivity.startActivity(ResultChecks.createDownloadIntent(upgradeDialogActivity.downUrl));
            return;
        }
        Activity activity = this.dialogActivity;
        activity.finish();
        activity.overridePendingTransition(0, 0);
        upgradeActivity.startActivity(ResultChecks.createDownloadIntent(upgradeActivity.downUrl));
        upgradeActivity.dialog.dismiss();
        AnalyticsEvents.logSimpleEvent("event_upgrade_dialog_do_upgrade_unforced");
    }
}
