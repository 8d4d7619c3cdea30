package com.obnotro.livchat.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.obnotro.livchat.R;
import com.obnotro.livchat.Screens;

import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.AccountManager;
import co.weldania.xmpp.XMPPManager;

/**
 * A text that cannot go out (the connection is down) is marked failed and its gem given back; once
 * the connection is back, a tap on the failed mark sends it again, charged again, to the peer.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatResendTest {
    @Test
    public void aFailedTextIsRefundedAndSentAgainFromItsMark() throws Exception {
        ChatScreen screen = ChatScreen.signIn("ned", 10);
        MessageChatActivity chat = screen.open();

        View send = screen.type("are you there");
        XMPPManager.shared().getConnection().instantShutdown();
        ChatScreen.tap(send);
        View list = chat.findViewById(R.id.recycle_view);
        View[] mark = new View[1];
        ChatScreen.await(() -> (mark[0] = ChatScreen.shownWithId(list, R.id.send_failed)) != null);
        assertEquals(10, AccountManager.getInstance().getAccountInfoCopy().userAccount.gemsBalance);
        Screens.shot(list, "chat-send-failed");

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ChatScreen.await(() -> XMPPManager.shared().getConnection().isAuthenticated());
        ChatScreen.tap(mark[0]);

        assertEquals(9, AccountManager.getInstance().getAccountInfoCopy().userAccount.gemsBalance);
        Message got = screen.textToPeer();
        assertTrue(got.getBody(), got.getBody().contains("are you there"));
        screen.peer.disconnect();
    }
}
