package com.obnotro.livchat.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.dialog.ReportDialog;

import org.jivesoftware.smackx.blocking.BlockingCommandManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import co.weldania.xmpp.XMPPManager;
import stubs.server.api.ApiServer;
import stubs.server.xmpp.Accounts;

/**
 * Report and block from a chat: the header's report control opens the report dialog; "report and
 * block" sends the report to the report service, puts the peer on the account's block list on
 * the XMPP server, and tells the user the report was sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatReportTest {
    @Test
    public void reportAndBlockFromTheChatHeader() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStandIn.signInConnected(server, server.store.createAccount(4));
        String peer = "rex" + System.nanoTime();
        Accounts.put("localhost", peer, "token-r");
        Intent toChat = new Intent(RuntimeEnvironment.getApplication(), MessageChatActivity.class)
                .putExtra("TARGET_JID", peer + "@localhost").putExtra("SOURCE", "test");
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, toChat).setup().get();

        chat.findViewById(R.id.report).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ReportDialog dialog = (ReportDialog) chat.getSupportFragmentManager().findFragmentByTag("ReportFragment");
        assertNotNull("no report dialog", dialog);
        dialog.binding.countText.performClick();

        ChatScreen.await(() -> "Report sent".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The block goes to the server on its own call, beside the report: wait for it too.
        BlockingCommandManager blocking = BlockingCommandManager.getInstanceFor(XMPPManager.shared().getConnection());
        ChatScreen.await(() -> {
            try {
                return blocking.getBlockList().contains(JidCreate.from(peer + "@localhost"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals(null, chat.getSupportFragmentManager().findFragmentByTag("ReportFragment"));
    }
}
