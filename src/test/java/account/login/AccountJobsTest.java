/*
 * Robolectric tests that start an ApiServer through ApiStandIn, set up accounts in its store,
 * drive the app's own screens with Screens.tap and then check both the server-side account record
 * and AccountManager's local state. Replies come from the network on other threads, so several
 * tests poll: they idle the main looper, sleep 20 ms and check again until a condition holds or a
 * deadline passes. client opens a second, separate XMPP connection that plays the other side,
 * either a manager's desk or a second device. The @After method runs after every test, so each
 * test starts with no XMPP session left from the one before.
 */
package account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obnotro.livchat.R;
import com.obnotro.livchat.Screens;
import com.obnotro.livchat.module.chat.ChatScreen;
import com.obnotro.livchat.module.mine.MeScreen;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.dialog.ConnectConflictActivity;
import com.obnotro.livchat.module.dialog.MessageSuccessDialog;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.login.LoginActivity;
import com.obnotro.livchat.module.setting.SettingActivity;
import com.obnotro.livchat.module.setting.delete.DeleteAccountActivity;
import com.obnotro.livchat.module.splash.SplashActivity;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.jxmpp.jid.impl.JidCreate;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.account.AccountHelper;
import app.account.AccountManager;
import co.weldania.xmpp.XMPPManager;
import app.account.delete.DeleteAccountFragment;
import app.databinding.FragmentDeleteAccountBinding;
import app.databinding.SettingActivityBinding2;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;
import stubs.server.xmpp.Accounts;

/**
 * Sign-out (from settings and from a manager message), account deletion and its cancellation at sign-in, a sign-in
 * elsewhere (the conflict screen) and migration by code, each through the app's own screens and the stand-in servers.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * The app's XMPP session is a static: one test's connection (and its reconnects) must not run into the next. Its
     * state events reach the app's static subscription (ConnectionStateHolder) through the main looper, which is
     * emptied between tests: they are run here, or that subscription waits for a dropped message and hands no state
     * (the conflict) on in the later tests of this class.
     */
    @After
    public void signOut() {
        // The logout comes first so that its state events are queued before the looper is emptied.
        XMPPManager.shared().logout();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void signOutEndsTheSessionAndOpensLogin() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Account account = ApiStandIn.signIn(server, server.store.createAccount(2));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().visible().get();
        // Tapping userItem7 brings up a question dialog, which MeScreen.dialogWith looks up by its
        // R.id.yes button.
        Screens.tap(((SettingActivityBinding2) settings.binding).userItem7);
        android.app.Dialog question = MeScreen.dialogWith(R.id.yes);
        // The shot is taken before the tap, while the dialog is still on screen.
        Screens.shot(question.findViewById(R.id.yes), "settings-log-out");
        Screens.tap(question.findViewById(R.id.yes));

        // MeScreen.next expects the next started activity to be LoginActivity; it returns that
        // activity, as the deletion test uses.
        MeScreen.next(settings, LoginActivity.class);

        // Both sides must show the sign-out: the server store no longer marks the account as
        // signed in, and the local user info is gone.
        assertFalse(account.signedIn);
        assertEquals(null, AccountManager.getInstance().getUserInfoCopy());
    }

    @Test
    public void deleteAccountAppliesForDeletionAndSignsOut() throws Exception {
        ApiServer server = ApiStandIn.start();
        // The account has its coins before the sign-in: the main info that the sign-in fetches itself, whose answer
        // may come after the one asked for here, carries them too.
        ApiStore.Account account = server.store.createAccount(2);
        account.gems = 30;
        ApiStandIn.signInConnected(server, account);
        // The test waits until the balance reads 30, so the deletion screen shows the coins and
        // not an earlier value.
        AccountManager.getInstance().requestMainInfo(null);
        ChatScreen.await(() -> AccountHelper.getGemsBalance() == 30);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().visible().get();
        Screens.tap(((SettingActivityBinding2) settings.binding).userItem4);
        DeleteAccountActivity activity = MeScreen.next(settings, DeleteAccountActivity.class);
        DeleteAccountFragment fragment = (DeleteAccountFragment) activity.getSupportFragmentManager().findFragmentById(R.id.parent);
        // The deletion screen shows the coin balance the user would lose.
        assertEquals("30", ((FragmentDeleteAccountBinding) fragment.binding).gemsText.getText().toString());
        Screens.shot(fragment.getView(), "delete-account");
        Screens.tap(fragment.binding.deleteButton);
        // The confirmation is a child fragment of the deletion fragment, tagged
        // "DeleteAccountFragment".
        Fragment dialog = fragment.getChildFragmentManager().findFragmentByTag("DeleteAccountFragment");
        Screens.shot(dialog.getView(), "delete-account-confirm");
        Screens.tap(dialog.getView().findViewById(R.id.tv_yes));

        MeScreen.next(activity, LoginActivity.class);

        // The server only records that deletion was applied for; the account itself stays in the
        // store.
        assertTrue(account.deletionApplied);
    }

    @Test
    public void signingInToAnAccountUnderDeletionAsksToCancelTheDeletion() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Account account = server.store.createAccount(4);
        // The flag is set on the server before any sign-in, so the sign-in reply finds the account
        // already under deletion.
        account.deletionApplied = true;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        // footerText opens the id-and-password sign-in dialog, which is then found by its tag
        // "AccountLoginDialog".
        Screens.tap(login.binding.footerText);
        AccountLoginDialog accountDialog = (AccountLoginDialog) login.getSupportFragmentManager().findFragmentByTag("AccountLoginDialog");
        accountDialog.binding.avatarInput.setText(account.id);
        accountDialog.binding.content.setText(account.passwd);
        // Tapping numView submits the id and password typed into the dialog.
        Screens.tap(accountDialog.binding.numView);
        android.app.Dialog question = MeScreen.dialogWith(R.id.tv_sure);
        Screens.shot(question.findViewById(R.id.tv_sure), "login-cancel-deletion");

        // Confirming the question cancels the deletion and lets the sign-in go on to home.
        Screens.tap(question.findViewById(R.id.tv_sure));
        MeScreen.next(login, HomeActivity.class);

        // The cancel request reaches the server asynchronously, so the flag is polled for up to 5
        // seconds while the main looper is idled.
        long end = System.currentTimeMillis() + 5000;
        while (account.deletionApplied && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertFalse(account.deletionApplied);
    }

    @Test
    public void signingInElsewhereOpensTheConflictScreen() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Account account = ApiStandIn.signInConnected(server, server.store.createAccount(4));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // Another device signs in to the same account with the app's resource: the XMPP server
        // closes this one's stream with a conflict.
        XMPPTCPConnection other = null;
        try {
            // The second client uses the account part of the jid, the account's vcToken as
            // password and the same resource as this app, so both sessions claim the same full
            // address.
            other = client(server, account.jid.substring(0, account.jid.indexOf('@')), account.vcToken, XMPPManager.shared().resource);
            Intent next = null;
            // getNextStartedActivity hands out each started intent once, so the loop reads past
            // any other activities until the conflict screen appears or 15 seconds have passed.
            long end = System.currentTimeMillis() + 15000;
            while (System.currentTimeMillis() < end
                    && (next == null || !ConnectConflictActivity.class.getName().equals(next.getComponent().getClassName()))) {
                ShadowLooper.idleMainLooper();
                next = shadowOf(home).getNextStartedActivity();
                Thread.sleep(20);
            }
            assertEquals(ConnectConflictActivity.class.getName(), next.getComponent().getClassName());
            // Besides opening the conflict screen, the app's own connection has been closed.
            assertFalse(XMPPManager.shared().getConnection().isConnected());
        } finally {
            // The second client is always disconnected, even when an assertion fails, so it does
            // not stay signed in.
            if (other != null) {
                other.disconnect();
            }
        }
    }

    /** A signed-in XMPP client of another side (a manager's desk, a second device) on the XMPP stand-in. */
    public static XMPPTCPConnection client(ApiServer server, String user, String password, String resource) throws Exception {
        // Plain TCP to port 5222 on the local host, with no TLS, under the store's XMPP domain.
        XMPPTCPConnection connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setUsernameAndPassword(user, password).setXmppDomain(server.store.xmppDomain)
                .setHost("127.0.0.1").setPort(5222).setResource(resource)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        // connect must finish before login; the connection is returned already signed in.
        connection.connect().login();
        return connection;
    }

    @Test
    public void aManagerMessageAskingToSignInAgainSignsOut() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStandIn.signInConnected(server, server.store.createAccount(4));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        // nanoTime gives the manager a new name on every run, and Accounts.put registers its token
        // on the XMPP server.
        String manager = "manager" + System.nanoTime();
        Accounts.put(server.store.xmppDomain, manager, "token-m");
        XMPPTCPConnection managerClient = client(server, manager, "token-m", "desk");
        try {
            // The manager's pop-up message (type 18) whose action (a3) asks the user to sign in again.
            Message message = new Message(JidCreate.from(AccountManager.getCurrentJid()), Message.Type.chat);
            // The body is JSON holding the title, the text, the action a3 and the pop flag; the
            // "data" extension in the "vchat:message" namespace carries the type and a unique id.
            message.setBody(new JSONObject().put("message-title", "Account notice").put("text", "Please sign in again")
                    .put("text-action", "a3").put("message-pop", true).toString());
            message.addExtension(StandardExtensionElement.builder("data", "vchat:message")
                    .addAttribute("type", "18").addAttribute("id", "m" + System.nanoTime()).build());
            managerClient.sendStanza(message);
            MessageSuccessDialog dialog = null;
            long end = System.currentTimeMillis() + 15000;
            // The dialog is polled for up to 15 seconds by its tag, since the message arrives over
            // XMPP on another thread.
            while (dialog == null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                dialog = (MessageSuccessDialog) home.getSupportFragmentManager().findFragmentByTag("SuccessManagerMessageDialog");
                Thread.sleep(20);
            }
            // One more idle pass lets the dialog's view be filled in before its text is read.
            ShadowLooper.idleMainLooper();
            TextView action = dialog.getView().findViewById(R.id.tv_action);
            assertEquals("Please sign in again", ((TextView) dialog.getView().findViewById(R.id.message_body)).getText().toString());
            Screens.shot(action, "manager-message");

            Screens.tap(action);
            // Tapping the action signs out and starts the next activity, which is awaited for up
            // to 20 seconds.
            Intent next = ApiStandIn.awaitStartedActivity(home, 20000);

            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            // The login screen receives the source extra "manager_message_dialog", which records
            // that the manager message led there.
            assertEquals("manager_message_dialog", next.getStringExtra("source"));
            assertEquals(null, AccountManager.getInstance().getUserInfoCopy());
        } finally {
            managerClient.disconnect();
        }
    }

    @Test
    public void migrationByCodeSignsInTheOldAccount() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Account account = server.store.createAccount(4);
        // The store's code must match the migrateCode in the launch JSON for the migration to find
        // this account.
        account.migrateCode = "code-123";
        JSONObject json = new JSONObject().put("migrateCode", "code-123").put("channel", 4).put("userName", "old");
        Intent launch = new Intent().putExtra("migrateJson", json.toString());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        // SplashActivity reads migrateJson from its launch intent, signs in the old account and
        // starts home.
        Intent next = ApiStandIn.awaitStartedActivity(splash, 20000);

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(account.jid, AccountManager.getInstance().getUserInfoCopy().jid);
        // Home tells the user which account came over.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().visible().get();
        ShadowLooper.idleMainLooper();
        MigrateSuccessDialog done = (MigrateSuccessDialog) home.getSupportFragmentManager().findFragmentByTag("MigrateSuccessDialog");
        // The dialog names the migrated account by the userName from the launch JSON ("old").
        assertTrue(done.binding.labelOne.getText().toString().contains("old"));
        Screens.shot(done.getView(), "migrated");
    }
}
