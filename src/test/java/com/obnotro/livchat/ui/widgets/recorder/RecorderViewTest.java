/*
 * Drives the chat screen's voice recorder end to end under Robolectric. The test sets up an API
 * server account and an XMPP client for the peer, builds the chat activity from the intent the
 * home screen records, and sends raw touch events to the mic view to start and stop a recording.
 * Known bytes are written to the recorder's output file while the mic is held, and the clip is
 * then followed through the sent row's tag, the stanza the peer receives, and the URL in that
 * stanza's JSON body. Last, media info is registered for the file so the shadow player can play
 * it, and the message's playing flag is checked on a tap and again after the clip's length has
 * passed.
 */
package com.obnotro.livchat.ui.widgets.recorder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.chat.MessageChatActivity;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeScreen;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import app.account.AccountManager;
import app.chat.ConnectionFinder;
import app.chat.audio.VoiceRecorder;
import app.chat.message2.CountdownMessage;
import co.weldania.xmpp.XMPPChatTest;
import co.weldania.xmpp.XMPPMessageMapper;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;
import stubs.server.xmpp.Accounts;

/**
 * The chat screen's voice recorder: holding the mic records a clip, letting go uploads and sends it to the peer,
 * whose message's URL serves the clip, and a tap on its bubble replays it.
 */
@RunWith(RobolectricTestRunner.class)
public class RecorderViewTest {
    /**
     * Searches depth first and tests each view before its children, so an outer match wins over
     * one nested inside it. Returns null when nothing matches. A matching view that is not shown
     * is passed over; its subtree is still walked, but a hidden ancestor keeps its children from
     * counting as shown too.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The event has its down time and event time both set to now, sits at (10, 10) in the view's
     * own coordinates, and has no meta state. It goes straight to the view's dispatchTouchEvent,
     * so no window hit testing takes part.
     */
    private static void touch(View view, int action) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, 10, 0));
    }

    @Test
    public void holdingTheMicRecordsAClipThatIsSentAndReplays() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Anchor mia = server.store.addAnchor("Mia", "");
        // The permission is granted on the application's shadow before any screen exists, so it is
        // already held when the mic is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        HomeActivity home = HomeScreen.open();
        // Mia's own client on the XMPP server gets what the chat sends her.
        String miaUser = mia.info.jid.substring(0, mia.info.jid.indexOf('@'));
        // The account and its token must be registered on the XMPP domain before the client below
        // connects with that same token.
        Accounts.put(server.store.xmppDomain, miaUser, "token-mia");
        XMPPTCPConnection miaClient = XMPPChatTest.peer(miaUser, "token-mia");
        BlockingQueue<Message> toMia = new LinkedBlockingQueue<>();
        // The listener runs off the test thread, which is why a BlockingQueue is used. The filter
        // admits only Message stanzas, so the cast in the listener cannot fail.
        miaClient.addAsyncStanzaListener(s -> toMia.add((Message) s), s -> s instanceof Message);
        // Voice clips go out as messages: this account has free ones.
        server.store.accounts.get(AccountManager.getInstance().getCurrentJid()).freeMsgs = 3;
        // The balance was just changed on the server, so the wait below holds until the client has
        // fetched the account info again and sees 3.
        AccountManager.getInstance().requestMainInfo(null);
        assertTrue(HomeScreen.waitUntil(() -> AccountManager.getInstance().getAccountInfoCopy() != null
                && AccountManager.getInstance().getAccountInfoCopy().userAccount.freeMsgsBalance == 3, 30000));
        // Under Robolectric, start only records the intent on home's shadow. The next line takes
        // that intent and builds the activity from it. visible() attaches the window, which find's
        // isShown check needs.
        MessageChatActivity.start(home, mia.info.jid, "test", "test");
        Intent toChat = shadowOf(home).getNextStartedActivity();
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, toChat).setup().visible().get();
        // The condition is never true, so this call only spends its 20 ms timeout before the mic
        // is pressed; its result is ignored.
        HomeScreen.waitUntil(() -> false, 20);
        View mic = chat.findViewById(R.id.voice);
        View recordingCard = chat.findViewById(R.id.record_cancel);

        touch(mic, MotionEvent.ACTION_DOWN);
        // The recorder is fetched after the press, once the touch has started a recording.
        VoiceRecorder voice = ConnectionFinder.getInstance().getTimer();
        assertEquals(View.VISIBLE, recordingCard.getVisibility());
        ShadowMediaRecorder mediaRecorder = Shadow.extract(voice.mediaRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, mediaRecorder.getState());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.recorder_send_tip),
                ((TextView) chat.findViewById(R.id.tv_recorder_tip)).getText().toString());
        // The shadow records nothing: the clip's bytes are written here, as the microphone would.
        byte[] recorded = new byte[2048];
        // Each byte is i * 7 cut to a byte, for example i = 37 gives 259, which becomes 3. The
        // varied pattern makes the byte-for-byte check later catch truncated or reordered data.
        for (int i = 0; i < recorded.length; i++) {
            recorded[i] = (byte) (i * 7);
        }
        // The bytes go to the recorder's own output path, the same path the sent message's
        // resourcesPath is compared to below.
        try (FileOutputStream clip = new FileOutputStream(voice.fileName)) {
            clip.write(recorded);
        }
        // The clip's length is taken from the wall clock: hold the mic a little over a second.
        for (long end = System.currentTimeMillis() + 1100; System.currentTimeMillis() < end; ) {
            // idleFor advances the looper's clock so posted UI work comes due, while sleep lets
            // real time pass; each loop step does both.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }

        touch(mic, MotionEvent.ACTION_UP);
        assertEquals(View.GONE, recordingCard.getVisibility());
        // A one-slot array lets the lambda assign the found view, since a local captured by a
        // lambda must be effectively final.
        ProgressLinearLayout[] row = new ProgressLinearLayout[1];
        assertTrue(HomeScreen.waitUntil(() -> (row[0] = find(chat.findViewById(R.id.recycle_view), ProgressLinearLayout.class)) != null, 30000));
        View itemView = row[0];
        // Climbs from the progress layout to the RecyclerView's direct child, the item view whose
        // tag holds the message.
        while (!(itemView.getParent() instanceof RecyclerView)) {
            itemView = (View) itemView.getParent();
        }
        CountdownMessage sent = (CountdownMessage) itemView.getTag();
        assertEquals(voice.fileName, sent.resourcesPath);
        // The bounds allow the 1100 ms hold plus slack, up to 5000 ms. The failure message shows
        // the actual length.
        assertTrue(String.valueOf(sent.audioLength), sent.audioLength >= 1100 && sent.audioLength < 5000);
        View sentRow = itemView;
        // Its row shows the clip's whole seconds (01" for the usual hold; a slower machine holds longer).
        String shownLength = String.format("%02d\"", sent.audioLength / 1000);
        // The wait's result is ignored on purpose; the assert on the next line then reports the
        // row's texts if the length never appeared.
        HomeScreen.waitUntil(() -> HomeScreen.texts(sentRow).contains(shownLength), 20000);
        assertTrue(HomeScreen.texts(sentRow).toString(), HomeScreen.texts(sentRow).contains(shownLength));

        // The clip is uploaded (HTTP upload slot) and Mia gets a voice message whose URL serves its bytes.
        Message[] voiceToMia = new Message[1];
        // Each check drains everything queued so far, so the last matching message received is the
        // one kept.
        assertTrue("no voice message reached the peer", HomeScreen.waitUntil(() -> {
            for (Message m; (m = toMia.poll()) != null; ) {
                StandardExtensionElement data = m.getExtension(XMPPMessageMapper.MESSAGE_ELEMENT, XMPPMessageMapper.MESSAGE_NAMESPACE);
                // Only a message whose extension has type attribute "3" counts as the voice
                // message here.
                if (data != null && "3".equals(data.getAttributeValue("type"))) {
                    voiceToMia[0] = m;
                }
            }
            return voiceToMia[0] != null;
        }, 30000));
        JSONObject payload = new JSONObject(voiceToMia[0].getBody());
        // The body carries the length as a string, so the long is converted before the comparison.
        assertEquals(String.valueOf(sent.audioLength), payload.getString("audio-length"));
        // Fetches the served clip over the URL and checks it against the exact bytes written
        // earlier.
        try (InputStream served = new URL(payload.getString("audio-url")).openStream()) {
            assertArrayEquals(recorded, served.readAllBytes());
        }
        miaClient.disconnect();

        // A tap on the sent clip's row plays it back from the recorded file, to its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.fileName), new ShadowMediaPlayer.MediaInfo(1100, 0));
        com.obnotro.livchat.Screens.shot(chat.getWindow().getDecorView(), "chat-voice-sent");
        com.obnotro.livchat.module.chat.ChatScreen.tap(row[0]);
        assertTrue(sent.playing);
        // Two seconds of looper time passes the 1100 ms duration, so playback completes and the
        // playing flag is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(sent.playing);
    }
}
