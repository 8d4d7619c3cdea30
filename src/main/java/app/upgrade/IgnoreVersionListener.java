/*
 * Handles the "never remind me" choice on the upgrade dialog. It closes the dialog activity
 * without a transition animation and adds the offered version code to the "versions_never_remind"
 * string set in preferences. It also tells ResultChecks about the version; UpdateResponseHandler
 * checks that class's never-remind list before it shows any later upgrade prompt.
 */
package app.upgrade;

import android.app.Activity;
import android.view.View;

import com.obnotro.livchat.module.upgrade.UpgradeDialogActivity;

import app.util.ResultChecks;

import app.analytics2.AnalyticsEvents;
import app.config.ConfigurationPreferences;

import java.util.HashSet;
import java.util.Set;

public final class IgnoreVersionListener implements View.OnClickListener {

    public final UpgradeDialogActivity dialogActivity;

    public final UpgradeDialogActivity upgradeActivity;

    /**
     * The first argument is stored as upgradeActivity, which supplies versionCode and dialog. The
     * second is stored as dialogActivity, which is the one finished. Callers may pass the same
     * activity twice.
     */
    public IgnoreVersionListener(UpgradeDialogActivity upgradeDialogActivity, UpgradeDialogActivity upgradeDialogActivity2) {
        this.upgradeActivity = upgradeDialogActivity;
        this.dialogActivity = upgradeDialogActivity2;
    }

    @Override
    public void onClick(View view) {
        Activity activity = this.dialogActivity;
        activity.finish();
        activity.overridePendingTransition(0, 0);
        UpgradeDialogActivity upgradeDialogActivity = this.upgradeActivity;
        int newVersionCode = upgradeDialogActivity.versionCode;
        ConfigurationPreferences configurationPreferences = ConfigurationPreferences.getInstance();
        Set<String> versions = configurationPreferences.readStringSet("versions_never_remind");
        // A missing or empty stored set is replaced with a fresh HashSet, so the add below always
        // has a mutable set to write to.
        if (versions == null || versions.isEmpty()) {
            versions = new HashSet<>();
        }
        // Versions are stored as decimal strings; a version code of 25 becomes "25".
        versions.add("" + newVersionCode);
        // commit() writes synchronously, so the set is on disk before ResultChecks is queried on
        // the next line.
        ConfigurationPreferences.getInstance().preferences.edit().putStringSet("versions_never_remind", versions).commit();
        ResultChecks.getNeverRemindVersions();
        ResultChecks.addRemindedVersion(upgradeDialogActivity.versionCode);

        upgradeDialogActivity.dialog.dismiss();
        AnalyticsEvents.logSimpleEvent("event_upgrade_dialog_ignore");
    }
}
