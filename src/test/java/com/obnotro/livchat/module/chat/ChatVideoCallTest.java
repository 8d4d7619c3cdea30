package com.obnotro.livchat.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.obnotro.livchat.R;
import com.obnotro.livchat.Screens;
import com.obnotro.livchat.module.home.HomeScreen;
import com.obnotro.livchat.module.home.VideoCallManager;
import com.obnotro.livchat.module.live.LiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.config2.PermissionGroups;
import co.weldania.core.dao.DaoCore;
import co.weldania.xmpp.XMPPManager;

/**
 * A video call from a chat: a missed call from the peer lists the chat in the messages tab (and
 * records it once: its record starts no call of its own); in the chat, the call button and a tap
 * on the call's bubble both place a video call to the peer (LiveActivity); without a connection
 * only a notice shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatVideoCallTest {
    @Test
    public void theCallButtonAndTheCallBubbleCallThePeer() throws Exception {
        ChatScreen screen = ChatScreen.signIn("vic", 10);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionGroups.cameraPermissions);
        VideoCallManager.reportVideoCall(5, 0, screen.peerJid, ""); // a missed call: the chat shows its bubble
        // The call's record lists the chat under the peer's name, and starts no (story) call of its own.
        ChatScreen.conversationRow(screen.home, "Vic");
        HomeScreen.waitUntil(() -> false, 2000);
        for (Intent started; (started = shadowOf(screen.home).getNextStartedActivity()) != null; ) {
            assertNotEquals("a call started by the call's record (source " + started.getStringExtra("source") + ", to "
                    + started.getStringExtra("EXTRA_CONTACT") + ")", LiveActivity.class.getName(),
                    started.getComponent() == null ? null : started.getComponent().getClassName());
        }
        MessageChatActivity chat = screen.openFromMessages();
        assertEquals(1, DaoCore.daoSession.getVideoHistoryInfoDao().loadAll().size());
        assertEquals(1, DaoCore.daoSession.getMessageDao().loadAll().size());

        ChatScreen.tap(chat.findViewById(R.id.iv_video_call));
        assertCallTo(screen.peerJid, shadowOf(chat).getNextStartedActivity());

        View list = chat.findViewById(R.id.recycle_view);
        View[] bubble = new View[1];
        ChatScreen.await(() -> (bubble[0] = ChatScreen.shownWithId(list, R.id.video_call_content)) != null);
        Screens.shot(list, "chat-call-bubble");
        ChatScreen.tap(bubble[0]);
        assertCallTo(screen.peerJid, shadowOf(chat).getNextStartedActivity());

        XMPPManager.shared().getConnection().instantShutdown();
        ChatScreen.tap(chat.findViewById(R.id.iv_video_call));
        for (Intent started; (started = shadowOf(chat).getNextStartedActivity()) != null; ) {
            assertNotEquals("a call without a connection", LiveActivity.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        }
        assertEquals(chat.getString(R.string.bad_internet_connection), ShadowToast.getTextOfLatestToast());
        screen.peer.disconnect();
    }

    private static void assertCallTo(String peer, Intent call) {
        assertNotNull("no call placed", call);
        assertEquals(LiveActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(peer, call.getStringExtra("EXTRA_CONTACT"));
        assertEquals("VIDEO", call.getStringExtra("EXTRA_CALL_STREAMS"));
    }
}
