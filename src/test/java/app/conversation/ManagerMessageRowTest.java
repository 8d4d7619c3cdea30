package app.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.dialog.MessageSuccessDialog;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeScreen;
import com.obnotro.livchat.module.login.LoginActivity;
import com.obnotro.livchat.module.messages.converstions.MessagesConversationListFragment;
import com.obnotro.livchat.module.mine.MeScreen;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.RobolectricTestRunner;

import account.login.AccountJobsTest;
import app.account.AccountManager;
import app.databinding.CardBinding;
import stubs.server.api.ApiServer;
import stubs.server.xmpp.Accounts;

/**
 * A manager's pop-up message asking to sign in again (type 18, a3, message-pop), from a desk account, to an account
 * this device kept: its button signs out and the login screen signs the device's visitor in, a new user. The same
 * message to that user shows its dialog, and the messages tab lists it in one row, with no row of the first account's.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerMessageRowTest {
    @Test
    public void aManagerMessageMakesOneRowAfterSigningInAgain() throws Exception {
        ApiServer server = ApiStandIn.start();
        String kept = ApiStandIn.signIn(server, server.store.createAccount(2)).jid;
        HomeActivity home = HomeScreen.open();

        String manager = "manager" + System.nanoTime();
        Accounts.put(server.store.xmppDomain, manager, "token-m");
        XMPPTCPConnection managerClient = AccountJobsTest.client(server, manager, "token-m", "desk");
        try {
            HomeScreen.tap(managerMessage(managerClient, home).getView().findViewById(R.id.tv_action));
            LoginActivity login = MeScreen.next(home, LoginActivity.class);
            HomeActivity signedInAgain = MeScreen.next(login, HomeActivity.class);
            assertNotEquals(kept, AccountManager.getCurrentJid());

            MessageSuccessDialog dialog = managerMessage(managerClient, signedInAgain);
            HomeScreen.shot(dialog.getView(), "manager-message");
            HomeScreen.tap(dialog.getView().findViewById(R.id.iv_close));
            assertTrue(HomeScreen.waitUntil(() -> !dialog.isAdded(), 3000));

            // The like-actions banner, then the manager's one conversation.
            MessagesConversationListFragment list = ConversationRowsTest.openMessagesTab(signedInAgain, 2);
            HomeScreen.shot(list.binding.recyclerView, "messages-manager-message");
            CardBinding row = (CardBinding) ConversationRowsTest.row(list, 1).binding;
            assertEquals("Your weekly bonus is waiting", row.tvTitle.getText().toString());
        } finally {
            managerClient.disconnect();
        }
    }

    /** Sends the manager's message to the signed-in user and returns its dialog, once shown on home. */
    private static MessageSuccessDialog managerMessage(XMPPTCPConnection managerClient, HomeActivity home) throws Exception {
        Message message = new Message(JidCreate.from(AccountManager.getCurrentJid()), Message.Type.chat);
        message.setBody(new JSONObject().put("message-title", "Bonus").put("text", "Your weekly bonus is waiting")
                .put("text-action", "a3").put("message-pop", true).toString());
        message.addExtension(StandardExtensionElement.builder("data", "vchat:message")
                .addAttribute("type", "18").addAttribute("id", "m" + System.nanoTime()).build());
        managerClient.sendStanza(message);
        MessageSuccessDialog[] dialog = new MessageSuccessDialog[1];
        assertTrue("no dialog", HomeScreen.waitUntil(() -> (dialog[0] = (MessageSuccessDialog) home.getSupportFragmentManager()
                .findFragmentByTag("SuccessManagerMessageDialog")) != null && dialog[0].getView() != null, 15000));
        return dialog[0];
    }
}
