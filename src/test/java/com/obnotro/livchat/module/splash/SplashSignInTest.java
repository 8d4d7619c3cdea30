package com.obnotro.livchat.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.obnotro.livchat.Screens;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.login.LoginActivity;
import com.obnotro.livchat.module.maintanance.MaintenanceDialogActivity;
import com.obnotro.livchat.protocol.nano.VCProto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountManager;
import app.maintenance.MaintenanceDialog;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;

/** Launch: the splash signs in (as a visitor, or with the stored token) and opens home, or login when that fails. */
@RunWith(RobolectricTestRunner.class)
public class SplashSignInTest {
    @Test
    public void visitorIsSignedInAtLaunchAndHomeOpens() throws Exception {
        ApiServer server = ApiStandIn.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = ApiStandIn.awaitStartedActivity(splash, 20000);

        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        VCProto.UserInfo user = AccountManager.getInstance().getUserInfoCopy();
        assertEquals(server.store.accounts.get(user.jid).vcToken, user.vcToken);
        // A visitor's account has the visitor role, which the Me tab and settings read.
        assertEquals(3, user.role);
    }

    @Test
    public void aStoredTokenSignsInItsOwnAccountAtLaunch() throws Exception {
        ApiServer server = ApiStandIn.start();
        // An account signed in earlier (not this device's visitor account), whose token this device kept.
        ApiStore.Account account = ApiStandIn.signIn(server, server.store.createAccount(2));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = ApiStandIn.awaitStartedActivity(splash, 20000);

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(account.jid, AccountManager.getInstance().getUserInfoCopy().jid);
    }

    @Test
    public void aLaunchDuringMaintenanceIsRefusedAndShowsTheNotice() throws Exception {
        ApiServer server = ApiStandIn.start();
        // A first launch: no account kept on the device (another test of this JVM may have left one).
        AccountManager.getInstance().saveUserInfo(null);
        server.store.maintenanceStatus = 2;
        server.store.maintenanceTitle = "Maintenance";
        server.store.maintenanceDescription = "Back soon";
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

            // The refused sign-in opens login and asks for the maintenance status: the notice opens over it.
            Intent first = ApiStandIn.awaitStartedActivity(splash, 20000);
            Intent second = ApiStandIn.awaitStartedActivity(splash, 10000);
            assertNotNull(first);
            assertNotNull(second);
            Intent notice = MaintenanceDialogActivity.class.getName().equals(first.getComponent().getClassName()) ? first : second;
            Intent login = notice == first ? second : first;
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertEquals(MaintenanceDialogActivity.class.getName(), notice.getComponent().getClassName());
            assertNull(AccountManager.getInstance().getUserInfoCopy());
            MaintenanceDialogActivity shown = Robolectric.buildActivity(MaintenanceDialogActivity.class, notice).setup().visible().get();
            MaintenanceDialog dialog = (MaintenanceDialog) shown.getSupportFragmentManager().findFragmentByTag(MaintenanceDialog.class.getName());
            assertEquals("Back soon", dialog.binding.title.getText().toString());
            Screens.shot(dialog.binding.getRoot(), "launch-maintenance");
        } finally {
            server.store.maintenanceStatus = 0;
        }
    }
}
