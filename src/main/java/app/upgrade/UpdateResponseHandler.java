/*
 * Consumes the server's update-check response and decides how to prompt the user. A successful
 * response (status 1) is turned into a fresh UpdateRecord, which is saved as JSON in preferences.
 * Any other response falls back to the record saved earlier. The record then selects one path: a
 * migrate dialog, an upgrade dialog for displayType 0, a one-time system notification for
 * displayType 1 or 2, or nothing. Version filters from ResultChecks are applied before the dialog
 * and notification paths.
 */
package app.upgrade;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.upgrade.UpdateInfo;
import com.obnotro.livchat.module.upgrade.UpgradeIntentService;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.DeviceUtils;

import app.util.ResultChecks;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics2.AnalyticsEvents;
import app.config.ConfigurationPreferences;
import app.functional.JsonConsumer;

public final class UpdateResponseHandler implements JsonConsumer {
    public final UpgradeIntentService intentService;

    public UpdateResponseHandler(UpgradeIntentService upgradeIntentService) {
        this.intentService = upgradeIntentService;
    }

    @Override
    public final void accept(Object object) {
        VCProto.UpdateResponse response = (VCProto.UpdateResponse) object;
        Objects.toString(response);
        UpdateRecord updateRecord = null;
        // The saved record is loaded first so that a failed or null response can still prompt from
        // the last good data; fromJson gives null when nothing has been saved.
        String stringRecord = ConfigurationPreferences.getInstance().preferences.getString("self_update_info", null);

        updateRecord = UpdateRecord.fromJson(stringRecord);

        if (response != null && response.status == 1) {
            // A successful response replaces the saved record entirely instead of merging into it.
            // downloadId and downloadType therefore start again at 0.
            updateRecord = new UpdateRecord();
            updateRecord.notifyUpdate = true;
            VCProto.SelfUpdate selfUpdate = response.selfUpdate;
            if (selfUpdate != null) {
                // The record was just created, so serverInfo is null here and a new ServerInfo is
                // made.
                UpdateInfo.ServerInfo serverInfo = updateRecord.serverInfo != null ? updateRecord.serverInfo : new UpdateInfo.ServerInfo();

                serverInfo.versionName = selfUpdate.versionName;
                serverInfo.versionCode = selfUpdate.versionCode;
                serverInfo.title = selfUpdate.title;
                serverInfo.description = selfUpdate.description;
                serverInfo.downloadSize = selfUpdate.downloadSize;
                serverInfo.downloadUrl = selfUpdate.downloadURL;
                serverInfo.displayType = selfUpdate.displayType;
                serverInfo.forceUpgrade = selfUpdate.ifForceUpgrade;

                updateRecord.serverInfo = serverInfo;
            }

            updateRecord.isMigrate = response.isMigrate;
            VCProto.MigrateInfo migrateInfo = response.migrateInfo;
            if (migrateInfo != null) {
                // If selfUpdate was present, this reuses the ServerInfo filled above, so version
                // and migrate fields end up in one object.
                UpdateInfo.ServerInfo serverInfo = updateRecord.serverInfo != null ? updateRecord.serverInfo : new UpdateInfo.ServerInfo();

                serverInfo.migrateAppName = migrateInfo.appName;
                serverInfo.migrateSchemes = migrateInfo.schemes;
                serverInfo.migrateDownloadUrl = migrateInfo.downloadURL;
                serverInfo.migrateDescription = migrateInfo.description;
                serverInfo.migratePkgName = migrateInfo.pkgName;

                updateRecord.serverInfo = serverInfo;
            }

            ConfigurationPreferences configurationPreferences = ConfigurationPreferences.getInstance();

            JSONObject json = new JSONObject();

            // A JSONException from any put skips the remaining keys, but whatever was added is
            // still saved on the next line.
            try {
                if (updateRecord.serverInfo != null) {
                    json.put("serverInfo", UpdateInfo.ServerInfo.toJson(updateRecord.serverInfo));
                }

                json.put("notifyUpdate", updateRecord.notifyUpdate);
                json.put("downloadId", updateRecord.downloadId);
                json.put("downloadType", updateRecord.downloadType);
                json.put("jk_ismigrate", updateRecord.isMigrate);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            configurationPreferences.setString("self_update_info", json.toString());
        }

        // This also covers a successful response that carried neither selfUpdate nor migrateInfo:
        // the record is saved but no prompt is shown.
        if (updateRecord == null || updateRecord.serverInfo == null) {
            return;
        }

        int channel = UpgradeIntentService.NO_CHANNEL;

        // The migrate dialog needs both isMigrate and a non-null migrateDescription. Without a
        // description, control falls through to the normal upgrade checks.
        if (updateRecord.isMigrate) {
            UpdateInfo.ServerInfo serverInfo = updateRecord.serverInfo;
            if (serverInfo.migrateDescription != null) {
                UpgradeIntentService.startMigrateDialog(this.intentService, serverInfo.migrateDescription, serverInfo.migrateDownloadUrl, serverInfo.migrateSchemes, serverInfo.migratePkgName, serverInfo.migrateAppName);
                return;
            }
        }
        int versionCode = updateRecord.serverInfo.versionCode;
        ResultChecks.getNeverRemindVersions().toString();
        ResultChecks.getRemindedVersions().toString();
        // Version codes of 19 or below are never prompted, and neither are versions the user chose
        // to ignore. For example, 19 returns here, while 25 continues if "never remind" was not
        // chosen for it.
        if (versionCode <= 19 || ResultChecks.getNeverRemindVersions().contains(versionCode)) {
            return;
        }
        // Only displayType 0 opens the dialog at the end; 1 and 2 post a notification, and any
        // other value returns without prompting.
        int displayType = updateRecord.serverInfo.displayType;
        if (displayType != 0) {
            if (displayType == 1 || displayType == 2) {
                // A notification is shown at most once per version: after posting, the version is
                // added to the reminded list checked here.
                if (!ResultChecks.getRemindedVersions().contains(updateRecord.serverInfo.versionCode)) {
                    Log.w("chao", "通知升级请求被验证通过!GCM?false");
                    UpdateInfo.ServerInfo serverInfo = updateRecord.serverInfo;
                    String versionName = serverInfo.versionName;
                    if (versionName != null && versionCode > 19) {
                        String downloadUrl = serverInfo.downloadUrl;
                        try {
                            // getPackageInfo throws NameNotFoundException when
                            // "com.android.vending" is not installed, so the catch below turns
                            // that case into a silent return.
                            PackageInfo packageInfo = this.intentService.getPackageManager().getPackageInfo("com.android.vending", 0);
                            if (packageInfo != null) {
                                NotificationManager notificationManager = (NotificationManager) this.intentService.getSystemService("notification");
                                if (notificationManager != null) {
                                    String openWithText = this.intentService.getResources().getString(R.string.ok);
                                    int flags = 0;
                                    // The download intent is built from the server's downloadUrl;
                                    // ResultChecks decides what activity it opens.
                                    Intent intent = ResultChecks.createDownloadIntent(downloadUrl);
                                    // FLAG_CANCEL_CURRENT, with FLAG_IMMUTABLE added on API 31+
                                    if (Build.VERSION.SDK_INT >= 31) {
                                        flags = 335544320;
                                    } else {
                                        flags = 268435456;
                                    }
                                    PendingIntent pendingIntent = PendingIntent.getActivity(this.intentService, 0, intent, flags);
                                    intent.putExtra("EXTRA_NOTIFICATION_TYPE", 1);
                                    NotificationCompat.Builder builder = new NotificationCompat.Builder(this.intentService, "com.obnotro.livchat");
                                    builder.setSmallIcon(2131232163);
                                    builder.setLargeIcon(BitmapFactory.decodeResource(this.intentService.getResources(), R.mipmap.ic_launcher));
                                    builder.setAutoCancel(true);
                                    builder.setContentTitle(openWithText + " " + versionName);

                                    String signatureHash = DeviceUtils.signatureHash;

                                    builder.setContentText(this.intentService.getString(R.string.upgrade_notification_sub_title, this.intentService.getString(R.string.app_name)));
                                    builder.setContentIntent(pendingIntent);
                                    // A fixed notification id means a later upgrade notification
                                    // replaces this one rather than stacking.
                                    notificationManager.notify(2333, builder.build());
                                    AnalyticsEvents.logSimpleEvent("event_upgrade_notification_show");

                                    ResultChecks.addRemindedVersion(versionCode);
                                }
                            }
                            return;
                        } catch (PackageManager.NameNotFoundException e2) {
                            e2.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            return;
        }
        Log.w("chao", "对话框升级请求被验证通过!");
        UpdateInfo.ServerInfo serverInfo = updateRecord.serverInfo;
        // The dialog path does not record the version as reminded, so each accepted response with
        // displayType 0 opens it again until the user ignores the version.
        UpgradeIntentService.startUpgradeDialog(this.intentService, serverInfo.title, serverInfo.description, serverInfo.versionCode, serverInfo.forceUpgrade, serverInfo.downloadUrl);
    }
}
