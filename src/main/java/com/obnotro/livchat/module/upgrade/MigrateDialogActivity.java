/*
 * Shows a non-cancelable dialog that moves the user to another app. The package name, scheme, app
 * name, description and download URL arrive as intent extras under the keys that
 * UpgradeIntentService.startMigrateDialog writes. onCreate reads them and initialises
 * MigrateViewModel with the package name. Each onResume checks whether that package is installed;
 * if it is, it marks it installed and asks for a migrate code. The dialog is built once, wired to
 * observers of the view model's appInstalled and migrateCode LiveData, and reshown on later
 * resumes.
 */
package com.obnotro.livchat.module.upgrade;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.SystemBarStyle;
import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;

import app.analytics2.AnalyticsEvents;
import app.databinding.ProgressItemBinding;
import app.jalrito.CardLikeClickListener;
import app.chat.ui.ActionClickListener;
import app.upgrade.MigrateButtonObserver;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.home.HomeActivityConsumer;
import com.obnotro.livchat.module.upgrade.migrate.MigrateViewModel;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.LocaleManager;

import java.util.Locale;

public class MigrateDialogActivity extends AppCompatActivity {

    public MigrateViewModel viewModel;

    /**
     * Null until the first onResume builds it. Whether it is set decides if a later resume
     * rebuilds the dialog or only reshows it.
     */
    public AlertDialog forceDialog;
    public String appName;
    public String description;
    public String downUrl;
    public String scheme;
    public String pkgName;

    public static final int NO_CHANNEL;

    static {
        NO_CHANNEL = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarStyle style = SystemBarStyle.auto(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT);
        EdgeToEdge.enable(this, style, style);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        // The ViewModelProvider is scoped to this activity, so the same view model is returned
        // after a configuration change.
        viewModel = (MigrateViewModel) new androidx.lifecycle.ViewModelProvider(this).get(MigrateViewModel.class);
        pkgName = intent.getStringExtra("update_info_pkgname");
        // Must run before onResume reads appInstalled and migrateCode; onResume throws if either
        // is still null.
        viewModel.init(this, pkgName);
        scheme = intent.getStringExtra("update_info_scheme");
        appName = intent.getStringExtra("update_info_appname");
        description = intent.getStringExtra("update_info_description");
        downUrl = intent.getStringExtra("update_info_down_url");
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // On API 24 and above, the context is wrapped with the app locale, falling back to the
        // system locale. Older versions keep the context unchanged.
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
    public final void onResume() {
        super.onResume();
        // While the dialog is up, a resume skips both the install check and any rebuild.
        if (forceDialog != null && forceDialog.isShowing()) {
            return;
        }
        // Runs on every resume, so coming back after the target package is installed sets
        // appInstalled and fetches a code even when the dialog already exists.
        if (DeviceUtils.getPackageInfo(viewModel.context, pkgName) != null) {
            viewModel.appInstalled.setValue(Boolean.TRUE);
            viewModel.requestMigrateCode();
        }
        // A dialog that was dismissed is reshown instead of being rebuilt.
        if (forceDialog != null && !forceDialog.isShowing()) {
            forceDialog.show();
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        ProgressItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.migrate_dialog, null, false);
        binding.setErrorMessage(description);
        String progressMessage = getString(R.string.upgrade_progress_one, appName);
        binding.statusText.setText(progressMessage);
        String titleMessage = getString(R.string.migrate_hint, appName);
        binding.hintText.setText(titleMessage);

        LiveData appInstalled = viewModel.appInstalled;
        if (appInstalled == null) {
            throw new RuntimeException("Call init before");
        }
        appInstalled.observe(this, new MigrateButtonObserver(this, binding));
        LiveData migrateCode = viewModel.migrateCode;
        if (migrateCode == null) {
            throw new RuntimeException("Call init before");
        }
        migrateCode.observe(this, new HomeActivityConsumer(this, binding, 1));
        ActionClickListener ignoreClickListener = new ActionClickListener(11, this, binding);
        binding.loadingContainer.setOnClickListener(ignoreClickListener);
        CardLikeClickListener upgradeClickListener = new CardLikeClickListener(this, 4);
        binding.retryContainer.setOnClickListener(upgradeClickListener);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this)
            .setView(binding.getRoot());
        // The dialog cannot be dismissed by back press or by tapping outside it.
        dialogBuilder.setCancelable(false);
        forceDialog = dialogBuilder.create();
        forceDialog.getWindow()
            .setBackgroundDrawableResource(android.R.color.transparent);
        forceDialog.show();
        // Logged only when a new dialog is built, not on reshows.
        AnalyticsEvents.logSimpleEvent("event_upgrade_force_dialog_show");
    }
}
