package com.obnotro.livchat.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.obnotro.livchat.R;
import com.obnotro.livchat.Screens;
import com.obnotro.livchat.module.dialog.ReportDialog;

import org.jivesoftware.smackx.blocking.BlockingCommandManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import co.weldania.xmpp.XMPPManager;

/**
 * Report and block from a chat: the header's report control opens the report dialog; "report and
 * block" sends the report to the report service, puts the peer on the account's block list on
 * the XMPP server, and tells the user the report was sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatReportTest {
    @Test
    public void reportAndBlockFromTheChatHeader() throws Exception {
        ChatScreen screen = ChatScreen.signIn("rex", 10);
        MessageChatActivity chat = screen.open();

        ChatScreen.tap(chat.findViewById(R.id.report));
        ReportDialog[] dialog = new ReportDialog[1];
        ChatScreen.await(() -> (dialog[0] = (ReportDialog) chat.getSupportFragmentManager().findFragmentByTag("ReportFragment")) != null
                && dialog[0].getView() != null);
        View block = ChatScreen.shownText(dialog[0].requireView(), chat.getString(R.string.report_and_block));
        assertNotNull("no report and block", block);
        assertEquals(0, Screens.untappable(dialog[0].requireView().getRootView()).size());
        Screens.shot(block, "chat-report");
        ChatScreen.tap(block);

        ChatScreen.await(() -> "Report sent".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The block goes to the server on its own call, beside the report: wait for it too.
        BlockingCommandManager blocking = BlockingCommandManager.getInstanceFor(XMPPManager.shared().getConnection());
        ChatScreen.await(() -> {
            try {
                return blocking.getBlockList().contains(JidCreate.from(screen.peerJid));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals(null, chat.getSupportFragmentManager().findFragmentByTag("ReportFragment"));
        screen.peer.disconnect();
    }
}
