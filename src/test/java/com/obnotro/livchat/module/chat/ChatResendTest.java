package com.obnotro.livchat.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
import java.util.function.BooleanSupplier;

import app.account.AccountManager;
import co.weldania.xmpp.XMPPChatTest;
import co.weldania.xmpp.XMPPManager;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;
import stubs.server.xmpp.Accounts;

/**
 * A text that cannot go out (the connection is down) is marked failed and its gem given back; once
 * the connection is back, a tap on the failed mark sends it again, charged again, to the peer.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatResendTest {
    @Test
    public void aFailedTextIsRefundedAndSentAgainFromItsMark() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Account me = server.store.createAccount(4);
        me.gems = 10; // the test's own credit
        ApiStandIn.signInConnected(server, me);
        AccountManager.getInstance().requestAccountUpdate(null);
        String peer = "ned" + System.nanoTime();
        Accounts.put("localhost", peer, "token-n");
        XMPPTCPConnection peerClient = XMPPChatTest.peer(peer, "token-n");
        BlockingQueue<Message> inbox = new ArrayBlockingQueue<>(4);
        peerClient.addAsyncStanzaListener(s -> inbox.add((Message) s), s -> s instanceof Message && ((Message) s).getBody() != null);
        Intent toChat = new Intent(RuntimeEnvironment.getApplication(), MessageChatActivity.class)
                .putExtra("TARGET_JID", peer + "@localhost").putExtra("SOURCE", "test");
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, toChat).setup().get();
        await(() -> AccountManager.getInstance().getAccountInfoCopy() != null);

        XMPPManager.shared().getConnection().instantShutdown();
        ((EditText) chat.findViewById(R.id.edit_text)).setText("are you there");
        chat.findViewById(R.id.send).performClick();
        View list = chat.findViewById(R.id.recycle_view);
        await(() -> failedMark(list) != null);
        assertEquals(10, AccountManager.getInstance().getAccountInfoCopy().userAccount.gemsBalance);

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> XMPPManager.shared().getConnection().isAuthenticated());
        failedMark(list).performClick();

        assertEquals(9, AccountManager.getInstance().getAccountInfoCopy().userAccount.gemsBalance);
        Message got = null;
        for (int i = 0; i < 100 && got == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            got = inbox.poll(50, TimeUnit.MILLISECONDS);
        }
        assertNotNull("the peer got nothing", got);
        assertTrue(got.getBody(), got.getBody().contains("are you there"));
        peerClient.disconnect();
    }

    /** The shown failed-send mark of a sent row, once laid out. */
    private static View failedMark(View list) {
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        View state = find(list, R.id.send_state);
        return state == null ? null : find(state, R.id.send_failed);
    }

    private static View find(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
