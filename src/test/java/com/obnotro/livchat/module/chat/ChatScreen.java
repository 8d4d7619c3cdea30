package com.obnotro.livchat.module.chat;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.Screens;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeScreen;
import com.obnotro.livchat.module.home.HomeViewPager;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.vcardtemp.VCardManager;
import org.jivesoftware.smackx.vcardtemp.packet.VCard;
import org.json.JSONObject;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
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
 * The chat tests' user: the app launched (splash, sign-in as a visitor, home) with the test's own
 * gems; a peer on the XMPP server with its own client and vCard name; the chat with the peer
 * opened as a user opens it, from the conversation's row in home's messages tab.
 */
public final class ChatScreen {
    final ApiServer server;
    final ApiStore.Account me;
    final String peerJid;
    /** The peer's name (its vCard's nickname), which the rows and the chat header show. */
    final String peerName;
    final XMPPTCPConnection peer;
    final HomeActivity home;
    /** The messages the peer's client gets. */
    private final BlockingQueue<Message> inbox = new LinkedBlockingQueue<>();
    MessageChatActivity chat;
    private ActivityController<?> chatController;
    /** The screens the tests opened, each with what drives its lifecycle. */
    private static final java.util.Map<Activity, ActivityController<?>> opened = new java.util.WeakHashMap<>();

    private ChatScreen(ApiServer server, HomeActivity home, ApiStore.Account me, String peerJid, String peerName, XMPPTCPConnection peer) {
        this.server = server;
        this.home = home;
        this.me = me;
        this.peerJid = peerJid;
        this.peerName = peerName;
        this.peer = peer;
        peer.addAsyncStanzaListener(s -> inbox.add((Message) s), s -> s instanceof Message);
    }

    /**
     * Launches the app to home with the given gems, and makes a peer whose name is the prefix
     * capitalised (Pat for "pat"); the chat is not open yet.
     */
    static ChatScreen signIn(String peerPrefix, long gems) throws Exception {
        ApiServer server = ApiStandIn.start();
        // A finger's taps put the screens in touch mode (Screens.tap hands its touches to the window's views).
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        HomeActivity home = HomeScreen.open();
        ApiStore.Account me = server.store.accounts.get(AccountManager.getCurrentJid());
        me.gems = gems;
        AccountManager.getInstance().requestAccountUpdate(null);
        await(() -> AccountManager.getInstance().getAccountInfoCopy() != null
                && AccountManager.getInstance().getAccountInfoCopy().userAccount.gemsBalance == gems);
        String user = peerPrefix + System.nanoTime();
        String name = Character.toUpperCase(peerPrefix.charAt(0)) + peerPrefix.substring(1);
        Accounts.put("localhost", user, "token-" + peerPrefix);
        XMPPTCPConnection client = XMPPChatTest.peer(user, "token-" + peerPrefix);
        VCard card = new VCard();
        card.setNickName(name);
        VCardManager.getInstanceFor(client).saveVCard(card);
        return new ChatScreen(server, home, me, user + "@localhost", name, client);
    }

    /** The peer greets the user, and the user opens the chat from the greeting's row in the messages tab. */
    MessageChatActivity open() throws Exception {
        peerSays("Hi, I'm " + peerName);
        openFromMessages();
        await(() -> texts(chat.findViewById(R.id.recycle_view)).contains("Hi, I'm " + peerName));
        return chat;
    }

    /** Opens (or opens again) the chat from the conversation's row, found by the peer's name, in the messages tab. */
    MessageChatActivity openFromMessages() throws Exception {
        chat = (MessageChatActivity) openFromRow(home, peerName, MessageChatActivity.class);
        chatController = opened.get(chat);
        // The chat is open once its thread has loaded: the header names the peer.
        await(() -> withText(chat.findViewById(R.id.chat_header), peerName) != null);
        return chat;
    }

    /**
     * Taps the messages tab's row that shows the text and returns the screen it opens, of the type.
     * A tap the list takes while it is rebuilt (a message arrived) opens nothing: the user taps again.
     */
    public static Activity openFromRow(HomeActivity home, String text, Class<? extends Activity> type) throws InterruptedException {
        for (int attempt = 1; ; attempt++) {
            View row = conversationRow(home, text);
            Activity opened = tapToOpen(home, row, type, attempt < 3 ? 3000 : 10000);
            if (opened != null || attempt == 3) {
                assertNotNull("no " + type.getSimpleName() + " opened", opened);
                return opened;
            }
            System.out.println("ChatScreen: the tap on the row " + text + " opened nothing; again");
        }
    }

    /** Shows home's messages tab (a tap on its bottom-bar tab) and returns the shown row with the text, once there. */
    public static View conversationRow(HomeActivity home, String text) throws InterruptedException {
        View tab = home.binding.bottomBar.getChildAt(HomeViewPager.INDEX_MESSAGE);
        if (home.binding.viewPager.getCurrentItem() != HomeViewPager.INDEX_MESSAGE) {
            Screens.tap(tab);
        }
        View[] row = new View[1];
        // Once the pager has come to rest on the tab (a finger on a moving pager stops it instead of tapping).
        ViewPager pager = home.binding.viewPager;
        assertTrue("no row shows " + text, HomeScreen.waitUntil(() -> (row[0] = shownText(home.getWindow().getDecorView(), text)) != null
                && pager.getScrollX() == pager.getCurrentItem() * pager.getWidth(), 30000));
        return row[0];
    }

    /**
     * Taps the view and returns the screen the app opens, of the type, as Android would start it
     * from the intent (a tap in a list takes its click once the clock moves on).
     */
    public static Activity tapToOpen(Activity from, View view, Class<? extends Activity> type) throws InterruptedException {
        Activity opened = tapToOpen(from, view, type, 10000);
        assertNotNull("no " + type.getSimpleName() + " opened", opened);
        return opened;
    }

    private static Activity tapToOpen(Activity from, View view, Class<? extends Activity> type, long timeoutMillis) throws InterruptedException {
        Screens.tap(view);
        Intent[] started = new Intent[1];
        HomeScreen.waitUntil(() -> {
            for (Intent next; started[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                started[0] = type.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName()) ? next : null;
            }
            return started[0] != null;
        }, timeoutMillis);
        if (started[0] == null) {
            return null;
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, started[0]).setup().visible();
        opened.put(controller.get(), controller);
        return controller.get();
    }

    /** The user comes back to the chat from the screen it opened (that screen's back). */
    void backToChat() {
        chatController.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * A user's tap (Screens.tap), then a frame's time: a tap that changes how the view looks (its
     * pressed state) waits for the next frame before its click runs, as on a device.
     */
    public static void tap(View view) {
        Screens.tap(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * A finger held on the middle of the view, through its window's root, past the long-press
     * timeout; the clock moves in small steps, so the press's own timers (tap, then long press) run in turn.
     */
    public static void longPress(View view) {
        assertTrue(view + " is not on screen", onScreen(view));
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        View root = view.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        while (SystemClock.uptimeMillis() < t + ViewConfiguration.getLongPressTimeout() + 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A finger's swipe up over the view: a list moves on to its later rows. */
    public static void swipeUp(View view) {
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        View root = view.getRootView();
        float x = shown.exactCenterX();
        float from = shown.bottom - shown.height() / 5f;
        float to = shown.top + shown.height() / 5f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, to, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Types the text into the chat's box (a tap gives it focus, and the footer its send button) and taps send. */
    void send(String text) throws InterruptedException {
        tap(type(text));
    }

    /** Types the text into the chat's box (a tap gives it focus) and returns the send button, once shown. */
    View type(String text) throws InterruptedException {
        EditText box = chat.findViewById(R.id.edit_text);
        tap(box);
        box.setText(text);
        View send = chat.findViewById(R.id.send);
        assertTrue("no send button", HomeScreen.waitUntil(() -> onScreen(send), 5000));
        return send;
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

    /** The next message with a body the peer gets; fails after 30 s. */
    Message textToPeer() throws InterruptedException {
        for (Message got; (got = toPeer()) != null; ) {
            if (got.getBody() != null) {
                return got;
            }
        }
        throw new AssertionError("the peer got nothing");
    }

    /** Runs the app (its clock too) until the condition holds; fails after 30 s (a slow machine's ceiling). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        assertTrue("timed out", HomeScreen.waitUntil(condition, 30000));
    }

    /** The texts the chat shows in its window. */
    List<String> texts() {
        return texts(chat.getWindow().getDecorView());
    }

    /** The texts shown under the view, inside its window. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /** The chat's view that shows this text in its window, or null. */
    View shown(String text) {
        return shownText(chat.getWindow().getDecorView(), text);
    }

    /** The view under view that shows this text in its window, or null. */
    public static View shownText(View view, String text) {
        View found = withText(view, text);
        return found != null && onScreen(found) ? found : null;
    }

    /** The visible view under view with this text, or null. */
    public static View withText(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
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

    /** The first shown view under view (itself included) with a click listener, or null. */
    public static View clickable(View view) {
        if (!onScreen(view)) {
            return null;
        }
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A view with the id under view (itself included) shown in its window, or null. */
    public static View shownWithId(View view, int id) {
        if (view.getId() == id && onScreen(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shownWithId(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether the view is shown and some of it lies inside its window. */
    public static boolean onScreen(View view) {
        Rect shown = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(shown) && shown.width() > 0 && shown.height() > 0;
    }

    private static void collect(View view, List<String> texts) {
        if (!onScreen(view)) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
