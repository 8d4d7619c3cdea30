package com.obnotro.livchat.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.messages.MessagesFragment;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.account.AccountManager;
import co.weldania.xmpp.XMPPChatTest;
import co.weldania.xmpp.XMPPManager;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;
import stubs.server.xmpp.Accounts;

/**
 * Chat through the screens, against the stand-in servers: a signed-in user opens a one-to-one chat,
 * pays a gem for a text that reaches the other account through the XMPP server, sees the answer in
 * the chat's list, and the messages tab's conversation list shows the conversation with that answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    @Test
    public void textIsSentAndAnsweredThroughTheChatScreen() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Account me = ApiStandIn.signIn(server, server.store.createAccount(4));
        me.gems = 10; // a text costs a gem: the test's own credit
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
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, intent).setup().get();
        await(() -> AccountManager.getInstance().getAccountInfoCopy() != null);
        EditText input = chat.findViewById(R.id.edit_text);
        input.setText("hello pat");
        chat.findViewById(R.id.send).performClick();
        Message got = null;
        for (int i = 0; i < 100 && got == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            got = inbox.poll(50, TimeUnit.MILLISECONDS);
        }
        assertNotNull("the peer got nothing", got);
        assertTrue(got.getBody(), got.getBody().contains("hello pat"));
        assertEquals(9, AccountManager.getInstance().getAccountInfoCopy().userAccount.gemsBalance);

        Message answer = new Message(JidCreate.from(me.jid), Message.Type.chat);
        answer.setBody("hi there");
        peerClient.sendStanza(answer);
        View chatList = chat.findViewById(R.id.recycle_view);
        await(() -> texts(chatList).contains("hi there"));

        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessagesFragment messagesTab = new MessagesFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, messagesTab).commitNow();
        await(() -> texts(messagesTab.getView()).contains("hi there"));
        peerClient.disconnect();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The texts the view shows once laid out. */
    private static List<String> texts(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
