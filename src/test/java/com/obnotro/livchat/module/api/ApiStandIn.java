package com.obnotro.livchat.module.api;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.obnotro.livchat.module.controlcenter.model.Config;

import java.io.IOException;
import java.util.HashMap;

import account.login.AccountLoginHelper;
import app.account.AccountManager;
import app.config.ConfigurationPreferences;
import com.obnotro.livchat.protocol.nano.VCProto;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;
import stubs.server.xmpp.Accounts;

/**
 * Starts the API and control-centre stand-in once (and the XMPP stand-in the sign-in ends on) and
 * points the app's config setting at it.
 */
public final class ApiStandIn {
    private static ApiServer server;

    private ApiStandIn() {
    }

    public static synchronized ApiServer start() throws IOException {
        if (server == null) {
            try {
                new ProcessBuilder("bash", "stubs/server/xmpp/start.sh").inheritIO().start().waitFor();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            server = ApiServer.start(0);
        }
        ConfigurationPreferences prefs = ConfigurationPreferences.getInstance();
        prefs.setString("cc_config", new Config(server.controlCentreUrl(), "", new HashMap<>(), new HashMap<>(), true, "stand-in").toJson());
        prefs.setInt(3, "cc_config_priority");
        return server;
    }

    /** Makes the stand-in's account the app's signed-in user, as a finished sign-in leaves it. */
    public static ApiStore.Account signIn(ApiServer server, ApiStore.Account account) {
        account.signedIn = true;
        VCProto.UserInfo user = new VCProto.UserInfo();
        user.jid = account.jid;
        user.vcToken = account.vcToken;
        user.role = account.role;
        AccountManager.getInstance().saveUserInfo(user);
        return account;
    }

    /** Signs the account in and logs it into the XMPP stand-in through the app's own XMPP login, as a sign-in does. */
    public static ApiStore.Account signInConnected(ApiServer server, ApiStore.Account account) throws Exception {
        signIn(server, account);
        Accounts.put(server.store.xmppDomain, account.jid.substring(0, account.jid.indexOf('@')), account.vcToken);
        String[] outcome = new String[1];
        AccountLoginHelper.loginXmpp(null, account.jid, account.vcToken, new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void ignored) {
                outcome[0] = "ok";
            }

            @Override
            public void onFail(String message) {
                outcome[0] = "failed: " + message;
            }
        }, false);
        long end = System.currentTimeMillis() + 15000;
        while (outcome[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (!"ok".equals(outcome[0])) {
            throw new IllegalStateException("XMPP login " + outcome[0]);
        }
        return account;
    }

    /** Starts an activity on the server with an online entry (status 0) under the id and title. */
    public static ApiStore.WebActivity startActivity(ApiServer server, String id, String title) {
        ApiStore.WebActivity running = new ApiStore.WebActivity();
        running.id = id;
        running.title = title;
        server.store.activity = running;
        return running;
    }

    /** Runs the main looper until the activity starts another one, and returns that intent. */
    public static Intent awaitStartedActivity(Activity activity, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }
}
