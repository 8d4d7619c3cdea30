/*
 * The test registers an activity "lucky" on the server, opens the home screen and waits for the
 * gift registry holder to be set. A second XMPP account then logs in as its own client and sends
 * the signed-in user a chat message whose body is a JSON object and which carries a "data"
 * extension in the "vchat:message" namespace. Within 15 s the app must show an AlertDialog with
 * the message's text. The Enter button must close the dialog and start ActivityPageActivity with
 * the activity's address and title.
 */
package com.obnotro.livchat.module.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.activities.pages.ActivityPageActivity;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeScreen;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.account.AccountManager;
import app.gift.GiftRegistryHolder;
import stubs.server.api.ApiServer;
import stubs.server.xmpp.Accounts;

/** A manager's pop-up message about the running activity (action a5) shows the activity popup; Enter opens its page. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPopupTest {
    @Test
    public void activityPopupEntersTheActivityPage() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStandIn.startActivity(server, "lucky", "Lucky week");
        HomeActivity home = HomeScreen.open();
        // The message is held back until this app-wide holder is set, so it is not sent while the
        // home screen is still starting up.
        assertTrue(HomeScreen.waitUntil(() -> GiftRegistryHolder.instance != null, 10000));

        // The nanoTime suffix gives every run a new user name, so no account already held under
        // the same domain is reused.
        String manager = "manager" + System.nanoTime();
        Accounts.put(server.store.xmppDomain, manager, "token-m");
        // Security is disabled, so this client speaks plain TCP to the local server with no TLS
        // step.
        XMPPTCPConnection managerClient = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setUsernameAndPassword(manager, "token-m").setXmppDomain(server.store.xmppDomain)
                .setHost("127.0.0.1").setPort(5222).setResource("desk")
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        // login needs an open connection, so connect comes first in the chain.
        managerClient.connect().login();
        try {
            // Addressed to the signed-in user's JID, so the app's own connection is the one that
            // receives it.
            Message message = new Message(JidCreate.from(AccountManager.getCurrentJid()), Message.Type.chat);
            // The body's "text" is what the popup must show, "message-pop" is set to true, and
            // "text-action" carries the action that Enter follows.
            message.setBody(new JSONObject().put("message-title", "Lucky week").put("text", "Win double coins this week")
                    .put("text-action", "a5").put("message-pop", true).toString());
            message.addExtension(StandardExtensionElement.builder("data", "vchat:message")
                    .addAttribute("type", "18").addAttribute("id", "m" + System.nanoTime()).build());
            managerClient.sendStanza(message);
            // The check polls, because delivery goes through the server and the app's connection
            // threads and only later reaches the main thread.
            assertTrue("no popup", HomeScreen.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 15000));
        } finally {
            // The connection is closed in finally even when no popup appears, so it never outlives
            // the test.
            managerClient.disconnect();
        }
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Win double coins this week", ((TextView) popup.findViewById(R.id.tv_description)).getText().toString());

        HomeScreen.shot(popup.findViewById(R.id.enter), "activity-popup");
        HomeScreen.tap(popup.findViewById(R.id.enter));
        // The dialog must close within 3 s of the tap, before the started intent is read.
        assertTrue(HomeScreen.waitUntil(() -> !popup.isShowing(), 3000));
        Intent page = HomeScreen.next(home);
        assertEquals(ActivityPageActivity.class.getName(), page.getComponent().getClassName());
        // The expected address is the server's base URL plus "/activity/" plus the id "lucky"
        // given to startActivity above.
        assertEquals(server.baseUrl() + "/activity/lucky", page.getStringExtra("target_url"));
        assertEquals("Lucky week", page.getStringExtra("target_title"));
    }
}
