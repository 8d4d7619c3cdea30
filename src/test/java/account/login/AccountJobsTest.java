package account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.obnotro.livchat.R;
import chat.ConnectionState;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.dialog.ConnectConflictActivity;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.login.LoginActivity;
import com.obnotro.livchat.module.setting.SettingActivity;
import com.obnotro.livchat.module.setting.delete.DeleteAccountActivity;
import com.obnotro.livchat.module.splash.SplashActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.account.AccountManager;
import app.analytics.AppDataStore;
import events.ChatEvent;
import app.account.delete.DeleteAccountDialog;
import app.account.delete.DeleteAccountFragment;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;

/** Sign-out, account deletion and migration by code, each through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    @Test
    public void signOutEndsTheSessionAndOpensLogin() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Account account = ApiStandIn.signIn(server, server.store.createAccount(4));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.logOut(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();

        Intent next = ApiStandIn.awaitStartedActivity(settings, 20000);

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(account.signedIn);
        assertEquals(null, AccountManager.getInstance().getUserInfoCopy());
    }

    @Test
    public void deleteAccountAppliesForDeletionAndSignsOut() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Account account = ApiStandIn.signInConnected(server, server.store.createAccount(4));
        DeleteAccountActivity activity = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        DeleteAccountFragment fragment = (DeleteAccountFragment) activity.getSupportFragmentManager().findFragmentById(R.id.parent);
        fragment.binding.deleteButton.performClick();
        ShadowLooper.idleMainLooper();
        Fragment dialog = fragment.getChildFragmentManager().findFragmentByTag("DeleteAccountFragment");
        ((DeleteAccountDialog) dialog).getView().findViewById(R.id.tv_yes).performClick();

        Intent next = ApiStandIn.awaitStartedActivity(activity, 20000);

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(account.deletionApplied);
    }

    @Test
    public void aSessionConflictOpensTheConflictScreen() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStandIn.signIn(server, server.store.createAccount(4));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ChatEvent conflict = new ChatEvent(null);
        conflict.state = ConnectionState.ConnectConflict;

        AppDataStore.getEventBus().source().onNext(conflict);
        ShadowLooper.idleMainLooper();

        Intent next;
        do {
            next = shadowOf(home).getNextStartedActivity();
        } while (next != null && !ConnectConflictActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
    }

    @Test
    public void migrationByCodeSignsInTheOldAccount() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Account account = server.store.createAccount(4);
        account.migrateCode = "code-123";
        JSONObject json = new JSONObject().put("migrateCode", "code-123").put("channel", 4).put("userName", "old");
        Intent launch = new Intent().putExtra("migrateJson", json.toString());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        Intent next = ApiStandIn.awaitStartedActivity(splash, 20000);

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(account.jid, AccountManager.getInstance().getUserInfoCopy().jid);
    }
}
