/*
 * Tests the two maintenance screens against the server's maintenanceStatus:
 * MaintenanceDialogActivity with its MaintenanceDialog, and MaintenancePrepareDialogActivity with
 * its MaintenancePrepareDialog. The blocking test starts the screen directly and checks that back
 * does not dismiss it and that a second start opens nothing. It then sets the status to 0 and
 * relies on the re-check on resume to finish the screen. The advance test calls
 * MaintenanceChecker.checkMaintenanceStatus, waits for the screen it starts, recreates that
 * screen, and checks that a single notice remains until its button closes it. Both tests wait
 * through idle, which runs the main looper in real time so server replies get delivered.
 */
package com.obnotro.livchat.module.maintanance;

import com.obnotro.livchat.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import app.databinding.ActionBarBinding;
import app.databinding.ClickableBinding;
import app.maintenance.MaintenanceChecker;
import app.maintenance.MaintenanceDialog;
import app.maintenance.MaintenancePrepareDialog;
import stubs.server.api.ApiServer;

/** The maintenance notices: the blocking one while the server reports maintenance, the advance one before it. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceScreensTest {
    @Test
    public void blockingNoticeStaysUntilTheServerEndsMaintenance() throws Exception {
        ApiServer server = ApiStandIn.start();
        server.store.maintenanceStatus = 2;
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        MaintenanceDialogActivity.start("Maintenance", "Back at 3:00");
        ActivityController<MaintenanceDialogActivity> screen =
                Robolectric.buildActivity(MaintenanceDialogActivity.class, app.getNextStartedActivity()).setup().visible();
        MaintenanceDialog notice = (MaintenanceDialog) screen.get().getSupportFragmentManager()
                .findFragmentByTag(MaintenanceDialog.class.getName());
        ClickableBinding views = notice.binding;
        assertEquals("Maintenance", views.subname.getText().toString());
        assertEquals("Back at 3:00", views.title.getText().toString());
        // Both a down and an up back key event are sent to the dialog. It still showing afterwards
        // means back cannot dismiss it.
        notice.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        notice.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(notice.getDialog().isShowing());

        // While it shows, another notice is not opened; its button leaves for the home screen.
        MaintenanceDialogActivity.start("Maintenance", "Back at 3:00");
        // Null means the second start opened nothing while the notice is shown.
        assertNull(app.getNextStartedActivity());
        Screens.shot(views.getRoot(), "maintenance");
        Screens.tap(views.getRoot().findViewById(R.id.fl_btn));
        // The button starts the launcher (CATEGORY_HOME) rather than closing the notice. One
        // second later the screen is still not finishing.
        assertTrue(app.getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        idle(1000);
        assertFalse(screen.get().isFinishing());

        // Back in the app after maintenance: the re-check on resume closes the notice.
        server.store.maintenanceStatus = 0;
        // Pausing and resuming triggers the re-check. The loop then polls for up to 10 s so the
        // server's reply has time to finish the screen.
        screen.pause().resume();
        for (long end = System.currentTimeMillis() + 10000; !screen.get().isFinishing() && System.currentTimeMillis() < end; ) {
            idle(20);
        }
        assertTrue(screen.get().isFinishing());
        screen.destroy();
        // Destroying the screen clears the checker's maintenanceDialogShown flag.
        assertFalse(MaintenanceChecker.getInstance().maintenanceDialogShown.get());
    }

    @Test
    public void comingMaintenanceShowsTheAdvanceNoticeWhichClosesOnOk() throws Exception {
        ApiServer server = ApiStandIn.start();
        server.store.maintenanceStatus = 1;
        server.store.maintenanceTitle = "Maintenance tonight";
        server.store.maintenanceDescription = "From 2:00 to 3:00";
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

        MaintenanceChecker.getInstance().checkMaintenanceStatus();
        Intent open = null;
        // The check answers later, so the loop keeps idling until a started activity appears or 10
        // s pass.
        for (long end = System.currentTimeMillis() + 10000; open == null && System.currentTimeMillis() < end; ) {
            idle(20);
            open = app.getNextStartedActivity();
        }
        assertEquals(MaintenancePrepareDialogActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<MaintenancePrepareDialogActivity> controller =
                Robolectric.buildActivity(MaintenancePrepareDialogActivity.class, open).setup().visible();
        // Turned, the screen is made again from its saved state and still shows one notice.
        controller.recreate();
        MaintenancePrepareDialogActivity screen = controller.get();
        assertEquals(1, screen.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof MaintenancePrepareDialog).count());
        MaintenancePrepareDialog notice = (MaintenancePrepareDialog) screen.getSupportFragmentManager()
                .findFragmentByTag(MaintenancePrepareDialog.class.getName());
        ActionBarBinding views = notice.binding;
        assertEquals("Maintenance tonight", views.actionText.getText().toString());
        assertEquals("From 2:00 to 3:00", views.titleText.getText().toString());

        Screens.shot(views.getRoot(), "maintenance-coming");
        Screens.tap(views.getRoot().findViewById(R.id.fl_btn));
        assertTrue(screen.isFinishing());
    }

    /**
     * Idles the main looper every 20 ms for the given time, then once more so tasks posted near
     * the end also run. Thread.sleep lets other threads make progress between passes.
     */
    private static void idle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
