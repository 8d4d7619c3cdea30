package com.obnotro.livchat.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.HomeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import account.login.AccountLoginDialog;
import androidx.databinding.DataBindingUtil;
import app.databinding.ProfileHeaderBindingBase;
import account.login.FacebookMigrateDialog;
import account.login.RetryDialog;
import account.login.SkipDialog;
import app.account.AccountManager;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;
import stubs.server.facebook.FacebookLoginStandIn;

/** The sign-in screen's jobs against the API stand-in: each channel ends on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void assertHome(Intent next) {
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    private static AccountLoginDialog accountDialog(LoginActivity login, String id, String password) {
        login.binding.footerText.performClick();
        ShadowLooper.idleMainLooper();
        AccountLoginDialog dialog = (AccountLoginDialog) login.getSupportFragmentManager().findFragmentByTag("AccountLoginDialog");
        dialog.binding.avatarInput.setText(id);
        dialog.binding.content.setText(password);
        return dialog;
    }

    @Test
    public void visitorSignsInFromTheLoginScreen() throws Exception {
        ApiStandIn.start();
        LoginActivity login = open();
        login.binding.dialogContainer.performClick();
        assertHome(ApiStandIn.awaitStartedActivity(login, 20000));
    }

    @Test
    public void accountAndPasswordSignIn() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Account account = server.store.createAccount(4);
        LoginActivity login = open();
        accountDialog(login, account.id, account.passwd).binding.numView.performClick();
        assertHome(ApiStandIn.awaitStartedActivity(login, 20000));
        assertEquals(account.jid, AccountManager.getInstance().getUserInfoCopy().jid);
    }

    @Test
    public void wrongPasswordIsRefusedAndAnEmptyFieldCannotBeSent() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Account account = server.store.createAccount(4);
        LoginActivity login = open();
        AccountLoginDialog dialog = accountDialog(login, account.id, "");
        assertFalse(dialog.binding.numView.isEnabled());
        dialog.binding.content.setText(account.passwd + "x");
        assertTrue(dialog.binding.numView.isEnabled());
        dialog.binding.numView.performClick();
        assertNull(ApiStandIn.awaitStartedActivity(login, 3000));
        assertFalse(account.signedIn);
    }

    private static LoginActivity openMigration(String code) throws Exception {
        Intent intent = new Intent().putExtra("json", new JSONObject().put("migrateCode", code).put("channel", 4).toString());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return login;
    }

    @Test
    public void retryMigratesTheAccountAfterAFailedMigration() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Account account = server.store.createAccount(4);
        account.migrateCode = "retry-code";
        LoginActivity login = openMigration("retry-code");
        RetryDialog retry = (RetryDialog) login.getSupportFragmentManager().findFragmentByTag("RetryDialog");
        retry.binding.subtitleView.performClick();
        assertHome(ApiStandIn.awaitStartedActivity(login, 20000));
        assertEquals(account.jid, AccountManager.getInstance().getUserInfoCopy().jid);
    }

    @Test
    public void skippingTheMigrationClosesItsDialogsAndDropsIt() throws Exception {
        ApiStandIn.start();
        LoginActivity login = openMigration("skip-code");
        RetryDialog retry = (RetryDialog) login.getSupportFragmentManager().findFragmentByTag("RetryDialog");
        retry.binding.footerView.performClick();
        ShadowLooper.idleMainLooper();
        SkipDialog skip = (SkipDialog) login.getSupportFragmentManager().findFragmentByTag("SkipDialog");
        skip.binding.firstText.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(login.isMigrate);
        assertNull(login.getSupportFragmentManager().findFragmentByTag("RetryDialog"));
    }

    @Test
    public void facebookMigrationMovesTheFacebookAccount() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Account account = server.store.createAccount(1);
        account.openId = FacebookLoginStandIn.TEST_USER_ID;
        account.migrateCode = "fb-code";
        Intent intent = new Intent().putExtra("json", new JSONObject().put("migrateCode", "fb-code").put("channel", 1)
                .put("userName", "Old name").toString());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        FacebookMigrateDialog dialog = (FacebookMigrateDialog) login.getSupportFragmentManager().findFragmentByTag("FacebookMigrateDialog");
        ((ProfileHeaderBindingBase) DataBindingUtil.getBinding(dialog.getView())).badgeFrame.performClick();
        Intent facebook = shadowOf(login).getNextStartedActivity();
        shadowOf(login).receiveResult(facebook, Activity.RESULT_OK, FacebookLoginStandIn.answer(facebook));
        assertHome(ApiStandIn.awaitStartedActivity(login, 20000));
        assertEquals(account.jid, AccountManager.getInstance().getUserInfoCopy().jid);
        assertNull(account.migrateCode);
    }

    @Test
    public void facebookSignInThroughTheSdk() throws Exception {
        ApiServer server = ApiStandIn.start();
        LoginActivity login = open();
        login.binding.headerLayout.performClick();
        Intent facebook = shadowOf(login).getNextStartedActivity();
        shadowOf(login).receiveResult(facebook, Activity.RESULT_OK, FacebookLoginStandIn.answer(facebook));
        assertHome(ApiStandIn.awaitStartedActivity(login, 20000));
        String jid = AccountManager.getInstance().getUserInfoCopy().jid;
        assertEquals(FacebookLoginStandIn.TEST_USER_ID, server.store.accounts.get(jid).openId);
    }

    @Test
    public void googleSignInThroughCredentialManager() throws Exception {
        ApiServer server = ApiStandIn.start();
        LoginActivity login = open();
        login.binding.contentLayout.performClick();
        assertHome(ApiStandIn.awaitStartedActivity(login, 20000));
        String jid = AccountManager.getInstance().getUserInfoCopy().jid;
        assertEquals(CredentialProviderPlayServicesImpl.TEST_USER_ID, server.store.accounts.get(jid).openId);
    }

    @Test
    public void theServerChoosesTheSignInOptionsShown() throws Exception {
        ApiServer server = ApiStandIn.start();
        server.store.googleLoginEnabled = false;
        try {
            LoginActivity login = open();
            for (long end = System.currentTimeMillis() + 10000;
                 login.binding.contentLayout.getVisibility() != android.view.View.GONE && System.currentTimeMillis() < end; ) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            assertEquals(android.view.View.GONE, login.binding.contentLayout.getVisibility());
            assertEquals(android.view.View.VISIBLE, login.binding.headerLayout.getVisibility());
        } finally {
            server.store.googleLoginEnabled = true;
        }
    }
}
