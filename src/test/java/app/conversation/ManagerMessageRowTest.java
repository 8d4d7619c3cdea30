package app.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.dialog.MessageSuccessDialog;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeScreen;
import com.obnotro.livchat.module.messages.converstions.MessagesConversationListFragment;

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

import app.account.AccountManager;
import app.databinding.CardBinding;
import stubs.server.api.ApiServer;
import stubs.server.xmpp.Accounts;

/** A manager's pop-up message, sent once from a desk account: its dialog shows, then the messages tab lists it in one row. */
@RunWith(RobolectricTestRunner.class)
public class ManagerMessageRowTest {
    @Test
    public void aManagerMessageMakesOneRow() throws Exception {
        ApiServer server = ApiStandIn.start();
        HomeActivity home = HomeScreen.open();

        String manager = "manager" + System.nanoTime();
        Accounts.put(server.store.xmppDomain, manager, "token-m");
        XMPPTCPConnection managerClient = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setUsernameAndPassword(manager, "token-m").setXmppDomain(server.store.xmppDomain)
                .setHost("127.0.0.1").setPort(5222).setResource("desk")
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        managerClient.connect().login();
        MessageSuccessDialog[] dialog = new MessageSuccessDialog[1];
        try {
            Message message = new Message(JidCreate.from(AccountManager.getCurrentJid()), Message.Type.chat);
            message.setBody(new JSONObject().put("message-title", "Bonus").put("text", "Your weekly bonus is waiting")
                    .put("text-action", "a3").put("message-pop", true).toString());
            message.addExtension(StandardExtensionElement.builder("data", "vchat:message")
                    .addAttribute("type", "18").addAttribute("id", "m" + System.nanoTime()).build());
            managerClient.sendStanza(message);
            assertTrue("no dialog", HomeScreen.waitUntil(() -> (dialog[0] = (MessageSuccessDialog) home.getSupportFragmentManager()
                    .findFragmentByTag("SuccessManagerMessageDialog")) != null && dialog[0].getView() != null, 15000));
        } finally {
            managerClient.disconnect();
        }
        HomeScreen.tap(dialog[0].getView().findViewById(R.id.iv_close));
        assertTrue(HomeScreen.waitUntil(() -> !dialog[0].isAdded(), 3000));

        // The like-actions banner, then the manager's one conversation.
        MessagesConversationListFragment list = ConversationRowsTest.openMessagesTab(home, 2);
        HomeScreen.shot(list.binding.recyclerView, "messages-manager-message");
        CardBinding row = (CardBinding) ConversationRowsTest.row(list, 1).binding;
        assertEquals("Your weekly bonus is waiting", row.tvTitle.getText().toString());
    }
}
