package com.obnotro.livchat.module.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnotro.livchat.module.api.ApiStandIn;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.json.JSONObject;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.account.AccountManager;
import co.weldania.xmpp.XMPPChatTest;
import co.weldania.xmpp.XMPPMessageMapper;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;
import stubs.server.xmpp.Accounts;

/**
 * The chat tests' setup: the app's account signed in and logged in to the XMPP server through the
 * app's own XMPP login, with the test's own gems; a peer account on the server with its own client;
 * the chat with the peer opened with the extras MessageChatActivity.start gives it.
 */
public final class ChatScreen {
    final ApiServer server;
    final ApiStore.Account me;
    final String peerJid;
    final XMPPTCPConnection peer;
    /** The messages the peer's client gets. */
    private final BlockingQueue<Message> inbox = new LinkedBlockingQueue<>();
    MessageChatActivity chat;

    private ChatScreen(ApiServer server, ApiStore.Account me, String peerJid, XMPPTCPConnection peer) {
        this.server = server;
        this.me = me;
        this.peerJid = peerJid;
        this.peer = peer;
        peer.addAsyncStanzaListener(s -> inbox.add((Message) s), s -> s instanceof Message);
    }

    /** Signs in a new visitor with the given gems and a peer named from the prefix; the chat is not open yet. */
    static ChatScreen signIn(String peerPrefix, long gems) throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Account me = server.store.createAccount(4);
        me.gems = gems;
        ApiStandIn.signInConnected(server, me);
        AccountManager.getInstance().requestAccountUpdate(null);
        String peer = peerPrefix + System.nanoTime();
        Accounts.put("localhost", peer, "token-" + peerPrefix);
        ChatScreen screen = new ChatScreen(server, me, peer + "@localhost", XMPPChatTest.peer(peer, "token-" + peerPrefix));
        await(() -> AccountManager.getInstance().getAccountInfoCopy() != null);
        return screen;
    }

    /** Opens (or opens again) the chat with the peer. */
    MessageChatActivity open() {
        Intent toChat = new Intent(RuntimeEnvironment.getApplication(), MessageChatActivity.class)
                .putExtra("TARGET_JID", peerJid).putExtra("SOURCE", "test");
        chat = Robolectric.buildActivity(MessageChatActivity.class, toChat).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    /** The peer sends a text to the app's account. */
    void peerSays(String text) throws Exception {
        Message message = new Message(JidCreate.from(me.jid), Message.Type.chat);
        message.setBody(text);
        peer.sendStanza(message);
    }

    /** The peer sends a message of the app's own kind: its type, category and JSON payload. */
    void peerSends(int type, int category, JSONObject payload) throws Exception {
        Message message = new Message(JidCreate.from(me.jid), Message.Type.chat);
        message.setBody(payload.toString());
        message.addExtension(StandardExtensionElement.builder(XMPPMessageMapper.MESSAGE_ELEMENT, XMPPMessageMapper.MESSAGE_NAMESPACE)
                .addAttribute("type", String.valueOf(type)).addAttribute("category", String.valueOf(category))
                .addAttribute("id", UUID.randomUUID().toString()).build());
        peer.sendStanza(message);
    }

    /** The next message the peer gets (the main looper runs meanwhile), or null after 30 s. */
    Message toPeer() throws InterruptedException {
        Message got = null;
        for (long end = System.currentTimeMillis() + 30000; got == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            got = inbox.poll(50, TimeUnit.MILLISECONDS);
        }
        return got;
    }

    /** Runs the main looper until the condition holds; fails after 30 s (a slow machine's ceiling). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The texts the chat shows once laid out. */
    List<String> texts() {
        return texts(chat.getWindow().getDecorView());
    }

    /** The texts the view shows once its window is laid out. */
    public static List<String> texts(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1920);
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /** The shown view with this text, or null. */
    View shown(String text) {
        texts();
        return withText(chat.getWindow().getDecorView(), text);
    }

    /** The shown view under view with this text, or null. */
    public static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
