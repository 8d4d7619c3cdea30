/*
 * Shows the app-upgrade dialog described by the extras that
 * UpgradeIntentService.startUpgradeDialog writes. onCreate draws edge to edge and reads the title,
 * description, version code, download URL and force flag. onResume builds the dialog once, or
 * finishes silently when there is nothing valid to show, and shows it on each resume when it is
 * not already showing. A forced upgrade makes the dialog non-cancelable and hides shadowLayout.
 * The upgrade and ignore buttons get listeners that receive this activity.
 */
package com.obnotro.livchat.module.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import app.analytics2.AnalyticsEvents;
import app.databinding.ShadowCardBinding3;
import app.upgrade.IgnoreVersionListener;
import app.upgrade.UpgradeButtonListener;
import app.upgrade.UpgradeCancelListener;

import androidx.core.view.WindowCompat;
import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.LocaleManager;

import java.util.Locale;

public class UpgradeDialogActivity extends Activity {

    public String title;
    public String description;
    public String downUrl;
    public int versionCode;
    /**
     * False when the extra is missing, so upgrades are optional by default.
     */
    public boolean forceUpgrade;

    /**
     * Stays null if building fails inside the try below; onResume then shows nothing and logs no
     * event.
     */
    public AlertDialog dialog;

    @Override
    public final void attachBaseContext(Context newBase) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale locale = LocaleManager.getInstance().appLocale;
            if (locale == null) {
                locale = LocaleManager.getInstance().systemLocale;
            }
            super.attachBaseContext(LocaleManager.createLocaleContext(newBase, locale));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(0x00000000);
        getWindow().setNavigationBarColor(0x00000000);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        forceUpgrade = intent.getBooleanExtra("update_info_isforceupgrade", false);
        description = intent.getStringExtra("update_info_description");
        downUrl = intent.getStringExtra("update_info_down_url");
        // Defaults to -1 when absent, which fails the version check in onResume.
        versionCode = intent.getIntExtra("update_info_version_code", -1);
        title = intent.getStringExtra("update_info_title");
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // Finishes with no transition when there is no description or the version code is 19 or
        // less. For example, a missing version extra gives -1 and closes the activity at once.
        if (TextUtils.isEmpty(description) || versionCode <= 19) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        if (dialog == null) {
            ShadowCardBinding3 binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.upgrade_dialog_layout, null, false);
            binding.titleText.setText(title);
            binding.subtitleText.setText(description);
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setView(binding.getRoot())
                    .setCancelable(!forceUpgrade)
                    .setOnCancelListener(new UpgradeCancelListener(this));
                dialog = builder.create();
                binding.subtitleText.setTextDirection(View.TEXT_DIRECTION_LOCALE);
            } catch (Exception ignore) {
            }
            // Hidden for forced upgrades and visible otherwise.
            binding.shadowLayout.setVisibility(forceUpgrade ? View.GONE : View.VISIBLE);
            UpgradeButtonListener upgradeButtonListener = new UpgradeButtonListener(this, this);
            binding.leftFrame.setOnClickListener(upgradeButtonListener);
            IgnoreVersionListener ignoreButtonListener = new IgnoreVersionListener(this, this);
            binding.rightFrame.setOnClickListener(ignoreButtonListener);
        }
        if (dialog != null) {
            dialog.show();
            // Applied after show() on each resume: a transparent background, side padding from
            // dipToPixels(App.instance, 24), full width and wrapped height. Failures are swallowed
            // and the dialog stays shown.
            try {
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(R.color.transparent);
                    View decorView = window.getDecorView();
                    int value = DeviceUtils.dipToPixels(App.instance, 24);
                    decorView.setPadding(value, 0, value, 0);
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(params);
                }
            } catch (Exception ignore) {
            }
            AnalyticsEvents.logSimpleEvent("event_upgrade_dialog_show");
        }
    }
}
