package com.obnotro.livchat.module.chat;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiStandIn;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.account.AccountManager;
import co.weldania.xmpp.XMPPChatTest;
import co.weldania.xmpp.XMPPManager;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;
import stubs.server.xmpp.Accounts;

@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    @Test
    public void textSentFromTheChatScreenReachesThePeer() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Account me = ApiStandIn.signIn(server, server.store.createAccount(4));
        me.gems = 10;
        AccountManager.getInstance().requestAccountUpdate(null);
        String myName = me.jid.substring(0, me.jid.indexOf('@'));
        Accounts.put("localhost", myName, me.vcToken);
        XMPPManager.shared().openConnection(myName, me.vcToken, "localhost", "127.0.0.1", 5222);
        String peer = "pat" + System.nanoTime();
        Accounts.put("localhost", peer, "token-p");
        XMPPTCPConnection peerClient = XMPPChatTest.peer(peer, "token-p");
        BlockingQueue<Message> inbox = new ArrayBlockingQueue<>(4);
        peerClient.addAsyncStanzaListener(s -> inbox.add((Message) s), s -> s instanceof Message && ((Message) s).getBody() != null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageChatActivity.class)
                .putExtra("TARGET_JID", peer + "@localhost").putExtra("SOURCE", "test");
        MessageChatActivity activity = Robolectric.buildActivity(MessageChatActivity.class, intent).setup().get();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        EditText input = activity.findViewById(R.id.edit_text);
        input.setText("hello pat");
        System.out.println("DBG gems=" + app.account.AccountHelper.getGemsBalance() + " blocked=" + app.account.AccountManager.isBlocked()
            + " thread=" + ((com.obnotro.livchat.module.chat.content.user.MessageUserFragment) activity.currentFragment).threadHolder
            + " user=" + XMPPManager.shared().userManager.getCurrentUserEntityID());
        activity.findViewById(R.id.send).performClick();
        System.out.println("DBG text after click=" + input.getText());
        Message got = null;
        for (int i = 0; i < 100 && got == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            got = inbox.poll(50, TimeUnit.MILLISECONDS);
        }
        co.weldania.core.dao.Thread th = ((com.obnotro.livchat.module.chat.content.user.MessageUserFragment) activity.currentFragment).threadHolder.getThread();
        System.out.println("DBG thread " + th.getEntityID() + " conn=" + XMPPManager.shared().getConnection() + " auth=" + (XMPPManager.shared().getConnection() != null && XMPPManager.shared().getConnection().isAuthenticated()));
        try { co.weldania.xmpp.XMPPMessageMapper.send(th.getMessages().get(0)); } catch (Throwable t) { t.printStackTrace(System.out); }
        for (co.weldania.core.dao.Message m : th.getMessages()) System.out.println("DBG msg " + m.getTextString() + " status=" + m.getStatus());
        assertNotNull("the peer got nothing", got);
        assertTrue(got.getBody(), got.getBody().contains("hello pat"));
        peerClient.disconnect();
    }
}
