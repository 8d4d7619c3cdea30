package com.obnotro.livchat.module.mine.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import com.obnotro.livchat.R;
import com.obnotro.livchat.Screens;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeScreen;
import com.obnotro.livchat.module.login.LoginActivity;
import com.obnotro.livchat.module.mine.MeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountManager;
import stubs.server.api.ApiServer;

/** A visitor's Me tab offers sign-in (the visitor role), which leads to the sign-in screen and on to home. */
@RunWith(RobolectricTestRunner.class)
public class MeTabSignInTest {
    @Test
    public void aVisitorSignsInWithGoogleFromTheMeTab() throws Exception {
        ApiServer server = ApiStandIn.start();
        HomeActivity home = HomeScreen.open();
        View header = MeScreen.open(home).getView();
        assertFalse(header.findViewById(R.id.mine_edit).isShown());
        Screens.shot(header, "me-visitor");

        MeScreen.tap(header.findViewById(R.id.login));
        LoginActivity login = MeScreen.next(home, LoginActivity.class);
        // A visitor who comes back gets a close control, and no second visitor entry.
        assertTrue(login.binding.closeImage.isShown());
        assertFalse(login.binding.dialogContainer.isShown());
        Screens.shot(login.binding.getRoot(), "login-from-me");
        Screens.tap(login.binding.contentLayout);
        // Signing in to another account than the visitor's is asked first.
        Dialog question = MeScreen.dialogWith(R.id.yes);
        Screens.shot(question.findViewById(R.id.yes), "login-switch-account");
        Screens.tap(question.findViewById(R.id.yes));

        MeScreen.next(login, HomeActivity.class);
        String jid = AccountManager.getInstance().getUserInfoCopy().jid;
        assertEquals(CredentialProviderPlayServicesImpl.TEST_USER_ID, server.store.accounts.get(jid).openId);
        assertEquals(2, AccountManager.getInstance().getUserInfoCopy().role);
    }
}
