package com.obnotro.livchat.module.api;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.obnotro.livchat.module.controlcenter.model.Config;

import java.io.IOException;
import java.util.HashMap;

import app.account.AccountManager;
import app.config.ConfigurationPreferences;
import com.obnotro.livchat.protocol.nano.VCProto;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;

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
