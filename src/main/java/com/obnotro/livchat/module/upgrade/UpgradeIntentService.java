/*
 * Checks for an app update on the IntentService worker thread, and provides static helpers that
 * launch the upgrade and migrate dialog activities. onHandleIntent subscribes to
 * ApiProvider.requestUpdate() through RxUtils.subscribeOnMain, passing an UpdateResponseHandler
 * bound to this service and a CallbackHandler. Any exception thrown while setting up the request
 * is printed and ignored. The helpers store each dialog's extras under the "update_info_" keys
 * that the dialog activity reads back.
 */
package com.obnotro.livchat.module.upgrade;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.download.callback.CallbackHandler;
import app.upgrade.UpdateResponseHandler;

import app.rx.RxUtils;
import com.obnotro.livchat.module.api.ApiProvider;

public class UpgradeIntentService extends IntentService {

    public static final int NO_CHANNEL;

    static {
        NO_CHANNEL = 0;
        new MutableLiveData();
    }

    public static void startUpgradeDialog(ContextWrapper contextWrapper, String title, String description, int versionCode,
                                          boolean isForceUpgrade, String downUrl) {
        // FLAG_ACTIVITY_NEW_TASK is required because the caller may be a non-activity context such
        // as this service.
        Intent intent = new Intent(contextWrapper, UpgradeDialogActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("update_info_title", title)
                .putExtra("update_info_description", description)
                .putExtra("update_info_version_code", versionCode)
                .putExtra("update_info_down_url", downUrl)
                .putExtra("update_info_isforceupgrade", isForceUpgrade);
        contextWrapper.startActivity(intent);
    }

    public static void startMigrateDialog(ContextWrapper contextWrapper, String description, String down, String scheme, String pkgName, String appName) {
        // The migrate dialog takes no title, version code or force flag; instead it gets the
        // target package name, scheme and app name.
        Intent intent = new Intent(contextWrapper, MigrateDialogActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("update_info_description", description)
                .putExtra("update_info_down_url", down)
                .putExtra("update_info_pkgname", pkgName)
                .putExtra("update_info_scheme", scheme)
                .putExtra("update_info_appname", appName);
        contextWrapper.startActivity(intent);
    }

    public UpgradeIntentService() {
        // The name is given to the worker thread that runs onHandleIntent.
        super("UpgradeCheck");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        try {
            RxUtils.subscribeOnMain(ApiProvider.requestUpdate(), new UpdateResponseHandler(this), new CallbackHandler(5));
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }
}
