package com.obnotro.livchat.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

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
    }

    @Test
    public void aStoredTokenSignsInItsOwnAccountAtLaunch() throws Exception {
        ApiServer server = ApiStandIn.start();
        // An account signed in earlier (not this device's visitor account), whose token this device kept.
        ApiStore.Account account = ApiStandIn.signIn(server, server.store.createAccount(4));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = ApiStandIn.awaitStartedActivity(splash, 20000);

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(account.jid, AccountManager.getInstance().getUserInfoCopy().jid);
    }

    @Test
    public void aStoredTokenTheServerRefusesOpensLoginAndTheMaintenanceCheck() throws Exception {
        ApiServer server = ApiStandIn.start();
        VCProto.UserInfo stale = new VCProto.UserInfo();
        stale.jid = "u1@" + server.store.xmppDomain;
        stale.vcToken = "no-longer-valid";
        AccountManager.getInstance().saveUserInfo(stale);
        server.store.maintenanceStatus = 2;
        server.store.maintenanceTitle = "Maintenance";
        server.store.maintenanceDescription = "Back soon";
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

            // The failed sign-in and the maintenance check run side by side: either screen may open first.
            Intent first = ApiStandIn.awaitStartedActivity(splash, 20000);
            Intent second = ApiStandIn.awaitStartedActivity(splash, 10000);
            assertNotNull(first);
            assertNotNull(second);
            Intent notice = MaintenanceDialogActivity.class.getName().equals(first.getComponent().getClassName()) ? first : second;
            Intent login = notice == first ? second : first;
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertEquals(MaintenanceDialogActivity.class.getName(), notice.getComponent().getClassName());
            assertEquals("Back soon", notice.getStringExtra("desc"));
        } finally {
            server.store.maintenanceStatus = 0;
        }
    }
}
