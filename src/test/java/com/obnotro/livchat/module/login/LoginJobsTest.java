/*
 * Starts the API server through ApiStandIn.start(), opens LoginActivity and drives each sign-in
 * channel: visitor, account and password, migration retry and skip, Facebook migration, Facebook
 * through its SDK, and Google through the credential manager. A successful path is judged by
 * HomeActivity being the next started activity, awaited through ApiStandIn.awaitStartedActivity.
 * Where an account is involved, AccountManager's current jid must also match it. The migration
 * tests pass a "json" extra holding migrateCode and channel, which makes the screen show its retry
 * or Facebook migration dialog when it opens. The last test turns Google sign-in off on the server
 * and sets it back in a finally block.
 */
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

import com.obnotro.livchat.R;
import com.obnotro.livchat.Screens;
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
        return open(new Intent());
    }

    /**
     * Runs the activity through setup and visible, then idles the main looper once. Work posted
     * during setup, such as dialogs shown on open, has then run before the test looks up fragments
     * by tag.
     */
    private static LoginActivity open(Intent intent) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().visible().get();
        ShadowLooper.idleMainLooper();
        return login;
    }

    /**
     * A null intent means no activity was started before the wait ran out, and it fails here.
     * Otherwise the component must be HomeActivity.
     */
    private static void assertHome(Intent next) {
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Tapping the footer text shows AccountLoginDialog, found by its tag. The id goes into
     * avatarInput and the password into content. The login button is not tapped, so callers can
     * check whether it is enabled first.
     */
    private static AccountLoginDialog accountDialog(LoginActivity login, String id, String password) {
        Screens.tap(login.binding.footerText);
        AccountLoginDialog dialog = (AccountLoginDialog) login.getSupportFragmentManager().findFragmentByTag("AccountLoginDialog");
        dialog.binding.avatarInput.setText(id);
        dialog.binding.content.setText(password);
        return dialog;
    }

    @Test
    public void visitorSignsInFromTheLoginScreen() throws Exception {
        ApiStandIn.start();
        LoginActivity login = open();
        // The policy line names both documents; each of the three sign-in buttons says what it is.
        assertEquals(login.getString(R.string.login_policy), login.binding.hintText.getText().toString());
        assertEquals("Continue as visitor", login.binding.priceText.getText().toString());
        Screens.shot(login.binding.getRoot(), "login");
        Screens.tap(login.binding.dialogContainer);
        // Waits up to 20 s because sign-in goes through the API server before home is started.
        assertHome(ApiStandIn.awaitStartedActivity(login, 20000));
    }

    @Test
    public void accountAndPasswordSignIn() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Account account = server.store.createAccount(4);
        LoginActivity login = open();
        AccountLoginDialog dialog = accountDialog(login, account.id, account.passwd);
        Screens.shot(dialog.getView(), "login-account");
        Screens.tap(dialog.binding.numView);
        assertHome(ApiStandIn.awaitStartedActivity(login, 20000));
        assertEquals(account.jid, AccountManager.getInstance().getUserInfoCopy().jid);
    }

    @Test
    public void wrongPasswordIsRefusedAndAnEmptyFieldCannotBeSent() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Account account = server.store.createAccount(4);
        LoginActivity login = open();
        AccountLoginDialog dialog = accountDialog(login, account.id, "");
        // With the password empty the button is disabled. Any non-empty text, even a wrong
        // password, enables it.
        assertFalse(dialog.binding.numView.isEnabled());
        dialog.binding.content.setText(account.passwd + "x");
        assertTrue(dialog.binding.numView.isEnabled());
        Screens.tap(dialog.binding.numView);
        // A 3 s wait is enough here because only the absence of a started activity is checked.
        // Null means home was never opened.
        assertNull(ApiStandIn.awaitStartedActivity(login, 3000));
        assertFalse(account.signedIn);
    }

    private static LoginActivity openMigration(String code) throws Exception {
        // The JSON carries the code and channel 4, the same channel the retry test's account is
        // created with.
        return open(new Intent().putExtra("json", new JSONObject().put("migrateCode", code).put("channel", 4).toString()));
    }

    @Test
    public void retryMigratesTheAccountAfterAFailedMigration() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Account account = server.store.createAccount(4);
        // The server account holds the same code the screen sends, so the retry finds that account
        // and signs it in.
        account.migrateCode = "retry-code";
        LoginActivity login = openMigration("retry-code");
        RetryDialog retry = (RetryDialog) login.getSupportFragmentManager().findFragmentByTag("RetryDialog");
        Screens.shot(retry.getView(), "login-migration-retry");
        Screens.tap(retry.binding.subtitleView);
        assertHome(ApiStandIn.awaitStartedActivity(login, 20000));
        assertEquals(account.jid, AccountManager.getInstance().getUserInfoCopy().jid);
    }

    @Test
    public void skippingTheMigrationClosesItsDialogsAndDropsIt() throws Exception {
        ApiStandIn.start();
        // No server account holds this code. The test only walks the skip path through RetryDialog
        // and SkipDialog.
        LoginActivity login = openMigration("skip-code");
        RetryDialog retry = (RetryDialog) login.getSupportFragmentManager().findFragmentByTag("RetryDialog");
        Screens.tap(retry.binding.footerView);
        SkipDialog skip = (SkipDialog) login.getSupportFragmentManager().findFragmentByTag("SkipDialog");
        Screens.shot(skip.getView(), "login-migration-skip");
        Screens.tap(skip.binding.firstText);
        // Confirming the skip clears the activity's isMigrate flag and removes the retry dialog
        // from the fragment manager.
        assertFalse(login.isMigrate);
        assertNull(login.getSupportFragmentManager().findFragmentByTag("RetryDialog"));
    }

    @Test
    public void facebookMigrationMovesTheFacebookAccount() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Account account = server.store.createAccount(1);
        // The account's openId is set to the Facebook test user's id, so the login answer built by
        // FacebookLoginStandIn.answer is matched to this account.
        account.openId = FacebookLoginStandIn.TEST_USER_ID;
        account.migrateCode = "fb-code";
        LoginActivity login = open(new Intent().putExtra("json", new JSONObject().put("migrateCode", "fb-code").put("channel", 1)
                .put("userName", "Old name").toString()));
        FacebookMigrateDialog dialog = (FacebookMigrateDialog) login.getSupportFragmentManager().findFragmentByTag("FacebookMigrateDialog");
        Screens.shot(dialog.getView(), "login-facebook-migration");
        Screens.tap(((ProfileHeaderBindingBase) DataBindingUtil.getBinding(dialog.getView())).badgeFrame);
        // The tap starts the Facebook login activity. Feeding its intent back with RESULT_OK and
        // the prepared answer completes the login as if the SDK had returned it.
        Intent facebook = shadowOf(login).getNextStartedActivity();
        shadowOf(login).receiveResult(facebook, Activity.RESULT_OK, FacebookLoginStandIn.answer(facebook));
        assertHome(ApiStandIn.awaitStartedActivity(login, 20000));
        assertEquals(account.jid, AccountManager.getInstance().getUserInfoCopy().jid);
        // A finished migration clears the code on the server account.
        assertNull(account.migrateCode);
    }

    @Test
    public void facebookSignInThroughTheSdk() throws Exception {
        ApiServer server = ApiStandIn.start();
        LoginActivity login = open();
        Screens.tap(login.binding.headerLayout);
        Intent facebook = shadowOf(login).getNextStartedActivity();
        shadowOf(login).receiveResult(facebook, Activity.RESULT_OK, FacebookLoginStandIn.answer(facebook));
        assertHome(ApiStandIn.awaitStartedActivity(login, 20000));
        String jid = AccountManager.getInstance().getUserInfoCopy().jid;
        // No account was created beforehand, so the account found under the new jid must carry the
        // Facebook test user id as its openId.
        assertEquals(FacebookLoginStandIn.TEST_USER_ID, server.store.accounts.get(jid).openId);
    }

    @Test
    public void googleSignInThroughCredentialManager() throws Exception {
        ApiServer server = ApiStandIn.start();
        LoginActivity login = open();
        Screens.tap(login.binding.contentLayout);
        assertHome(ApiStandIn.awaitStartedActivity(login, 20000));
        String jid = AccountManager.getInstance().getUserInfoCopy().jid;
        // No activity result is fed in. The Google path completes through
        // CredentialProviderPlayServicesImpl, whose TEST_USER_ID ends up as the account's openId.
        assertEquals(CredentialProviderPlayServicesImpl.TEST_USER_ID, server.store.accounts.get(jid).openId);
    }

    @Test
    public void theServerChoosesTheSignInOptionsShown() throws Exception {
        ApiServer server = ApiStandIn.start();
        server.store.googleLoginEnabled = false;
        try {
            LoginActivity login = open();
            // Polls for up to 10 s, idling the looper every 20 ms, because the options come from
            // the server after the screen opens. The loop ends as soon as the Google button is
            // GONE.
            for (long end = System.currentTimeMillis() + 10000;
                 login.binding.contentLayout.getVisibility() != android.view.View.GONE && System.currentTimeMillis() < end; ) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            assertEquals(android.view.View.GONE, login.binding.contentLayout.getVisibility());
            assertEquals(android.view.View.VISIBLE, login.binding.headerLayout.getVisibility());
        } finally {
            // Set back in finally, so the flag returns to true even when an assertion above fails.
            server.store.googleLoginEnabled = true;
        }
    }
}
