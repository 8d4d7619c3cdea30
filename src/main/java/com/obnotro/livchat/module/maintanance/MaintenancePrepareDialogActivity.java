/*
 * Hosts the pre-maintenance notice with the same flow as the maintenance activity, but it is gated
 * by the checker's prepareDialogShown flag and shows a MaintenancePrepareDialog. start launches
 * the activity in a new task with title and description extras. onCreate copies these extras into
 * the fragment's arguments and shows the fragment only on a fresh create, and onDestroy clears the
 * flag. The context is wrapped with the app locale, or the system locale when none is set, on API
 * 24 and above.
 */
package com.obnotro.livchat.module.maintanance;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.SystemBarStyle;
import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.LocaleManager;

import java.util.Locale;

import app.maintenance.MaintenanceChecker;
import app.maintenance.MaintenancePrepareDialog;

public class MaintenancePrepareDialogActivity extends AppCompatActivity{
	public static void start(String title, String desc) {
		MaintenanceChecker checker = MaintenanceChecker.getInstance();
		// Returns without launching while prepareDialogShown is set.
		if(checker.prepareDialogShown.get()) return;
		Intent i = new Intent(App.instance, MaintenancePrepareDialogActivity.class);
		// The flag is required because the launch comes from App.instance rather than from an
		// activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.putExtra("title", title);
		i.putExtra("desc", desc);
		App.instance.startActivity(i);
	}
	@Override
	public final void attachBaseContext(Context newBase) {
		// Below API 24 the incoming context is attached as it is.
		if(Build.VERSION.SDK_INT >= 24){
			Locale appLocale = LocaleManager.getInstance().appLocale;
			if(appLocale == null) appLocale = LocaleManager.getInstance().systemLocale;
			Context context = LocaleManager.createLocaleContext(newBase, appLocale);
			super.attachBaseContext(context);
		} else{
			super.attachBaseContext(newBase);
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SystemBarStyle style = SystemBarStyle.auto(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT);
		EdgeToEdge.enable(this, style, style);
		setContentView(R.layout.activity_maintanance_prepare_dialog);
		Intent i = getIntent();
		String title = i.getStringExtra("title");
		String desc = i.getStringExtra("desc");
		// After a configuration change the restored fragment is already present, so a new dialog
		// is built only when there is no saved state.
		if (savedInstanceState != null) return;
		MaintenancePrepareDialog dialog = new MaintenancePrepareDialog();
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("desc", desc);
		dialog.setArguments(bundle);

		try {
			dialog.show(getSupportFragmentManager(), MaintenancePrepareDialog.class.getName());
		} catch (Exception e) {

		}
	}
	@Override
	public final void onDestroy() {
		super.onDestroy();
		MaintenanceChecker checker = MaintenanceChecker.getInstance();
		// The flag is cleared while holding the lock on the checker, which serializes the reset
		// with any other code that synchronizes on it.
		synchronized (checker) {
			checker.prepareDialogShown.set(false);
		}
	}
}
