package com.obnotro.livchat.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.protocol.nano.VCProto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountManager;
import stubs.server.api.ApiServer;

/** Launch: the splash signs a new device in as a visitor against the stand-in and opens home. */
@RunWith(RobolectricTestRunner.class)
public class SplashSignInTest {
    @Test
    public void visitorIsSignedInAtLaunchAndHomeOpens() throws Exception {
        ApiServer server = ApiStandIn.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = ApiStandIn.awaitStartedActivity(splash, 20000);

        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        VCProto.UserInfo user = AccountManager.getInstance().getUserInfo();
        assertEquals(server.store.accounts.get(user.jid).vcToken, user.vcToken);
    }
}
