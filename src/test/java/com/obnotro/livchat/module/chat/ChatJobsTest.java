package com.obnotro.livchat.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.messages.MessagesFragment;
import com.obnotro.livchat.module.splash.SplashActivity;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.account.AccountManager;
import co.weldania.core.dao.DaoCore;
import co.weldania.xmpp.XMPPChatTest;
import co.weldania.xmpp.XMPPManager;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;
import stubs.server.xmpp.Accounts;

/**
 * Chat through the screens, against the stand-in servers: the app signs in at launch (API, then its
 * XMPP connection) and opens home; the user opens a one-to-one chat, pays a gem for a text that
 * reaches the other account through the XMPP server and stays shown once delivered, sees the answer
 * in the chat's list, and the messages tab shows the conversation with that answer; its row opens
 * the chat again. A blank text is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    private ApiStore.Account me;

    @Test
    public void textIsSentAndAnsweredThroughTheChatScreen() throws Exception {
        String peer = "pat" + System.nanoTime();
        Accounts.put("localhost", peer, "token-p");
        XMPPTCPConnection peerClient = XMPPChatTest.peer(peer, "token-p");
        BlockingQueue<Message> inbox = new ArrayBlockingQueue<>(4);
        peerClient.addAsyncStanzaListener(s -> inbox.add((Message) s), s -> s instanceof Message && ((Message) s).getBody() != null);
        MessageChatActivity chat = signInAndOpenChat(peer + "@localhost");

        View chatList = chat.findViewById(R.id.recycle_view);
        int rows = ChatScreen.texts(chatList).size();
        EditText input = chat.findViewById(R.id.edit_text);
        input.setText("   ");
        chat.findViewById(R.id.send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A blank text is neither sent, stored, shown nor charged.
        assertEquals(rows, ChatScreen.texts(chatList).size());
        assertEquals(10, AccountManager.getInstance().getAccountInfoCopy().userAccount.gemsBalance);
        assertEquals(0, DaoCore.daoSession.getMessageDao().loadAll().size());

        input.setText("hello pat");
        chat.findViewById(R.id.send).performClick();
        // The chat takes the text's price off the shown balance as it sends.
        assertEquals(9, AccountManager.getInstance().getAccountInfoCopy().userAccount.gemsBalance);
        Message got = null;
        for (long end = System.currentTimeMillis() + 30000; got == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            got = inbox.poll(50, TimeUnit.MILLISECONDS);
        }
        assertNotNull("the peer got nothing", got);
        assertTrue(got.getBody(), got.getBody().contains("hello pat"));
        String sentId = got.getStanzaId();
        ChatScreen.await(() -> Integer.valueOf(2).equals(DaoCore.fetchEntityWithEntityID(co.weldania.core.dao.Message.class, sentId).getStatus()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the delivered text's bubble", ChatScreen.texts(chatList).contains("hello pat"));

        Message answer = new Message(JidCreate.from(me.jid), Message.Type.chat);
        answer.setBody("hi there");
        peerClient.sendStanza(answer);
        ChatScreen.await(() -> ChatScreen.texts(chatList).contains("hi there"));

        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessagesFragment messagesTab = new MessagesFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, messagesTab).commitNow();
        ChatScreen.await(() -> ChatScreen.texts(messagesTab.getView()).contains("hi there"));
        // A tap on the conversation's row opens its chat again.
        View row = ChatScreen.withText(messagesTab.getView(), "hi there");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent reopened = shadowOf(home).getNextStartedActivity();
        assertEquals(MessageChatActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals(peer + "@localhost", reopened.getStringExtra("TARGET_JID"));
        peerClient.disconnect();
    }

    /**
     * Launches the app as a visitor (the splash signs in to the API stand-in and the XMPP server),
     * gives the account 10 gems (the test's own credit), opens home, then the chat with the jid.
     */
    private MessageChatActivity signInAndOpenChat(String targetJid) throws Exception {
        ApiServer server = ApiStandIn.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent toHome = ApiStandIn.awaitStartedActivity(splash, 20000);
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        ChatScreen.await(() -> XMPPManager.shared().getConnection() != null && XMPPManager.shared().getConnection().isAuthenticated());
        me = server.store.accounts.get(AccountManager.getInstance().getUserInfoCopy().jid);
        assertEquals(me.jid, XMPPManager.shared().getConnection().getUser().asBareJid().toString());
        me.gems = 10;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        ChatScreen.await(() -> AccountManager.getInstance().getAccountInfoCopy() != null);

        MessageChatActivity.start(home, targetJid, "test", "test");
        Intent toChat = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(MessageChatActivity.class, toChat).setup().get();
    }
}
