package com.obnotro.livchat.module.upgrade.migrate;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.upgrade.MigrateDialogActivity;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.TaskDispatcher;

import app.config.ConfigurationPreferences;
import app.util.ResultChecks;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * State of the migrate dialog: whether the other app is installed (statusLiveData, appInstalled),
 * and the migrate code the server issues for this account (migrateCode, resultData). Every live
 * value is created by init, and readers throw "Call init before" when it has not run.
 */
public class MigrateViewModel extends ViewModel {
    public Context context;
    public String pkgName;
    public MutableLiveData<Boolean> appInstalled;
    public MutableLiveData<Boolean> statusLiveData;
    public MutableLiveData<String> migrateCode;
    public MutableLiveData<String> resultData;

    public void init(Context context, String pkgName) {
        this.context = context;
        this.pkgName = pkgName;
        boolean installed = DeviceUtils.getPackageInfo(context, pkgName) != null;
        appInstalled = new MutableLiveData<>(installed);
        statusLiveData = new MutableLiveData<>(installed);
        migrateCode = new MutableLiveData<>();
        resultData = new MutableLiveData<>();
    }

    /** Asks the server for this account's migrate code; a failure posts "" (TaskDispatcher). */
    public void requestMigrateCode() {
        statusLiveData.setValue(Boolean.TRUE);
        ApiProvider.requestMigrate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    String code = response == null || response.migrateCode == null ? "" : response.migrateCode;
                    resultData.setValue(code);
                    migrateCode.setValue(code);
                }, new TaskDispatcher(this, 10));
    }

    /** Step 1 of the move ("install"): opens the other app's download address. */
    public void startInstall() {
        if (context instanceof MigrateDialogActivity) {
            context.startActivity(ResultChecks.createDownloadIntent(((MigrateDialogActivity) context).downUrl));
        }
    }

    /**
     * Step 2 ("move"), once the other app is installed and the server has issued the code: opens
     * the other app with the migrate payload that its splash screen reads ("migrateJson").
     */
    public void startMigrate() {
        String code = resultData.getValue();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(pkgName == null ? "" : pkgName);
        if (launch == null || code == null || code.isEmpty()) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("migrateCode", code);
            json.put("channel", channelCode(ConfigurationPreferences.getInstance().readString("login_channel")));
            json.put("pkgName", pkgName);
        } catch (JSONException ignore) {
        }
        launch.putExtra("migrateJson", json.toString());
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launch);
    }

    /** The channel numbers SplashActivity maps back to names. */
    private static int channelCode(String channel) {
        if ("facebook".equals(channel)) {
            return 1;
        }
        if ("google".equals(channel)) {
            return 2;
        }
        return 4;
    }
}
