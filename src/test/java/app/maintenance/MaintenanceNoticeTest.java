package app.maintenance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.maintanance.MaintenancePrepareDialogActivity;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.account.AccountManager;
import stubs.server.api.ApiServer;
import stubs.server.xmpp.Accounts;

/** A maintenance notice that the service sends as a chat message (type 23) opens the advance notice over home. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceNoticeTest {
    @Test
    public void aMaintenanceMessageOpensTheAdvanceNotice() throws Exception {
        ApiServer server = ApiStandIn.start();
        // The account is signed in and connected before home is built, so the app's own connection
        // is up to receive the message.
        ApiStandIn.signInConnected(server, server.store.createAccount(4));
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The nanoTime suffix gives each run a new sender name, so runs don't share an account on
        // the same domain.
        String service = "service" + System.nanoTime();
        Accounts.put(server.store.xmppDomain, service, "token-s");
        // This is a plain Smack connection to the local server on port 5222 with security
        // disabled; it only connects when connect() is called inside the try block.
        XMPPTCPConnection sender = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setUsernameAndPassword(service, "token-s").setXmppDomain(server.store.xmppDomain)
                .setHost("127.0.0.1").setPort(5222).setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        try {
            sender.connect().login();
            // The message is addressed to the app's current JID, so it goes to the client that
            // home just started.
            Message message = new Message(JidCreate.from(AccountManager.getCurrentJid()), Message.Type.chat);
            message.setBody(new JSONObject().put("message-title", "Maintenance tonight").put("text", "From 2:00 to 3:00").toString());
            message.addExtension(StandardExtensionElement.builder("data", "vchat:message")
                    .addAttribute("type", "23").addAttribute("id", "n" + System.nanoTime()).build());
            sender.sendStanza(message);

            Intent notice = null;
            long end = System.currentTimeMillis() + 15000;
            // Each getNextStartedActivity call takes one intent off the queue, so started
            // activities other than the notice are skipped. Idling the main looper between polls
            // lets the app's posted work run. The loop stops on the notice or after 15 s.
            while (System.currentTimeMillis() < end
                    && (notice == null || !MaintenancePrepareDialogActivity.class.getName().equals(notice.getComponent().getClassName()))) {
                ShadowLooper.idleMainLooper();
                notice = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                Thread.sleep(20);
            }
            // If no activity was started before time ran out, notice is still null, and this line
            // throws a NullPointerException instead of failing the assertion.
            assertEquals(MaintenancePrepareDialogActivity.class.getName(), notice.getComponent().getClassName());
            assertEquals("Maintenance tonight", notice.getStringExtra("title"));
            assertEquals("From 2:00 to 3:00", notice.getStringExtra("desc"));
        } finally {
            sender.disconnect();
        }
    }
}
