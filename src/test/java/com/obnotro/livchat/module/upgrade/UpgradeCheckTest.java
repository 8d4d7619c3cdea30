/*
 * Tests the update check service and what it starts, with the server store's release or migration
 * record set per test. release() builds version 2.0 with code 40, and onHandleIntent is called
 * directly on a built service. The main looper is then idled in short sleeps until the expected
 * activity, notification or enabled button appears or a deadline passes. A forced release leaves
 * the prompt open and uncancelable. An ignored optional version lands in versions_never_remind and
 * is not offered again. Display type 1 gives one notification instead of the prompt. A migration
 * record opens the move dialog, which hands the account's migrate code to the other app.
 */
package com.obnotro.livchat.module.upgrade;

import com.obnotro.livchat.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.protocol.nano.VCProto;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import app.config.ConfigurationPreferences;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;

/**
 * The update check that home starts: the server's newer release opens the upgrade prompt, forced or optional, or
 * is announced once as a notification; a move to another app hands that app the server's migrate code.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckTest {
    @Test
    public void homeChecksForUpdatesAndAForcedUpgradeCannotBeSkipped() throws Exception {
        ApiServer server = ApiStandIn.start();
        server.store.release = release(true);
        ApiStandIn.signIn(server, server.store.createAccount(4));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent check = null;
        // Polls for up to ten seconds for home to start UpgradeIntentService; any other started
        // service is skipped.
        for (long end = System.currentTimeMillis() + 10000; check == null && System.currentTimeMillis() < end; ) {
            idle();
            Intent started = shadowOf(home).getNextStartedService();
            if (started != null && UpgradeIntentService.class.getName().equals(started.getComponent().getClassName())) {
                check = started;
            }
        }

        // The captured intent is replayed into a freshly built service, which is not the one home
        // started.
        UpgradeDialogActivity prompt = openPrompt(check);

        // The dialog's binding puts the title in tv_description and the description in tv_title.
        assertEquals("Version 2.0", ((TextView) prompt.dialog.findViewById(R.id.tv_description)).getText().toString());
        assertEquals("Faster calls", ((TextView) prompt.dialog.findViewById(R.id.tv_title)).getText().toString());
        // A forced release hides the cancel button and makes the dialog uncancelable.
        assertFalse(prompt.dialog.findViewById(R.id.fl_cancel).isShown());
        assertFalse(shadowOf(prompt.dialog).isCancelable());
        Screens.shot(prompt.dialog.findViewById(R.id.fl_btn), "upgrade-forced");
        Screens.tap(prompt.dialog.findViewById(R.id.fl_btn));
        // The upgrade button opens the release's download URL with ACTION_VIEW.
        Intent store = shadowOf(prompt).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.test/app", store.getDataString());
        // The prompt is still open after the tap, so a forced upgrade leaves no way past it.
        assertFalse(prompt.isFinishing());
    }

    @Test
    public void anIgnoredOptionalVersionIsNotOfferedAgain() throws Exception {
        ApiServer server = ApiStandIn.start();
        server.store.release = release(false);
        // An empty intent is enough here; home is never opened.
        UpgradeDialogActivity prompt = openPrompt(new Intent());
        assertTrue(prompt.dialog.findViewById(R.id.fl_cancel).isShown());

        Screens.tap(prompt.dialog.findViewById(R.id.fl_cancel));

        assertTrue(prompt.isFinishing());
        // The ignored release is stored by its version code, 40, as a string in the
        // versions_never_remind set.
        assertTrue(ConfigurationPreferences.getInstance().readStringSet("versions_never_remind").contains("40"));
        UpgradeIntentService service = Robolectric.buildService(UpgradeIntentService.class).create().get();
        service.onHandleIntent(new Intent());
        // Idles for a fixed two seconds without polling, because the check is that nothing gets
        // started.
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; ) {
            idle();
        }
        assertNull(shadowOf(service).getNextStartedActivity());
    }

    @Test
    public void aNotifiedReleaseIsAnnouncedOnceInTheNotificationShade() throws Exception {
        ApiServer server = ApiStandIn.start();
        server.store.release = release(false);
        // Display type 1 is expected to post a notification in place of the prompt; the
        // com.android.vending package is installed before the check runs.
        server.store.release.displayType = 1;
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        NotificationManager shade = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        UpgradeIntentService service = Robolectric.buildService(UpgradeIntentService.class).create().get();
        service.onHandleIntent(new Intent());
        for (long end = System.currentTimeMillis() + 10000; shadowOf(shade).size() == 0 && System.currentTimeMillis() < end; ) {
            idle();
        }
        // The notification is looked up by the id 2333 under which the service posts it.
        Notification notice = shadowOf(shade).getNotification(2333);
        assertTrue(shadowOf(notice).getContentTitle().toString().endsWith("2.0"));
        assertEquals("https://play.test/app", shadowOf(notice.contentIntent).getSavedIntent().getDataString());
        assertNull(shadowOf(service).getNextStartedActivity());

        // The shade is cleared first so that any new post would show as a nonzero count; zero
        // means the release is announced once.
        shade.cancelAll();
        service.onHandleIntent(new Intent());
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; ) {
            idle();
        }
        assertEquals(0, shadowOf(shade).size());
    }

    @Test
    public void aMoveToAnotherAppHandsThatAppTheServersCode() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Account account = ApiStandIn.signIn(server, server.store.createAccount(4));
        server.store.migration = new VCProto.MigrateInfo();
        server.store.migration.appName = "Livchat Plus";
        server.store.migration.pkgName = "com.example.plus";
        server.store.migration.description = "We are moving";
        server.store.migration.downloadURL = "https://play.test/plus";
        // A launchable activity is registered for the migration package so the move button has
        // something to start.
        ComponentName otherApp = new ComponentName("com.example.plus", "com.example.plus.Main");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(otherApp);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(otherApp, launcher);

        UpgradeIntentService service = Robolectric.buildService(UpgradeIntentService.class).create().get();
        service.onHandleIntent(new Intent());
        Intent open = null;
        for (long end = System.currentTimeMillis() + 10000; open == null && System.currentTimeMillis() < end; ) {
            idle();
            open = shadowOf(service).getNextStartedActivity();
        }
        MigrateDialogActivity move = Robolectric.buildActivity(MigrateDialogActivity.class, open).setup().visible().get();
        View moveButton = move.forceDialog.findViewById(R.id.up_migrate);
        // Polls until the move button is enabled, and only then takes the shot and taps it.
        for (long end = System.currentTimeMillis() + 10000; !moveButton.isEnabled() && System.currentTimeMillis() < end; ) {
            idle();
        }

        Screens.shot(moveButton, "upgrade-move");
        Screens.tap(moveButton);

        Intent launched = shadowOf(move).getNextStartedActivity();
        assertEquals("com.example.plus", launched.getComponent().getPackageName());
        // The migrate code travels in the migrateJson string extra and must equal the code the
        // store holds for the signed-in account.
        assertEquals(account.migrateCode, new JSONObject(launched.getStringExtra("migrateJson")).getString("migrateCode"));
    }

    /**
     * Builds a release with code 40 named 2.0; forced sets ifForceUpgrade, and callers change
     * other fields after the call.
     */
    private static VCProto.SelfUpdate release(boolean forced) {
        VCProto.SelfUpdate release = new VCProto.SelfUpdate();
        release.versionCode = 40;
        release.versionName = "2.0";
        release.title = "Version 2.0";
        release.description = "Faster calls";
        release.downloadURL = "https://play.test/app";
        release.ifForceUpgrade = forced;
        return release;
    }

    /** Runs the update check service and opens the prompt it starts. */
    private static UpgradeDialogActivity openPrompt(Intent check) throws InterruptedException {
        // The service is built with the check intent and given it again directly, then the loop
        // waits up to ten seconds for it to start an activity.
        UpgradeIntentService service = Robolectric.buildService(UpgradeIntentService.class, check).create().get();
        service.onHandleIntent(check);
        Intent open = null;
        for (long end = System.currentTimeMillis() + 10000; open == null && System.currentTimeMillis() < end; ) {
            idle();
            open = shadowOf(service).getNextStartedActivity();
        }
        assertEquals(UpgradeDialogActivity.class.getName(), open.getComponent().getClassName());
        UpgradeDialogActivity prompt = Robolectric.buildActivity(UpgradeDialogActivity.class, open).setup().visible().get();
        assertTrue(prompt.dialog.isShowing());
        return prompt;
    }

    /**
     * Runs the main looper's queued tasks, then sleeps 20 ms so work on other threads can post
     * more; the polling loops call this until their condition holds or their deadline passes.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }
}
