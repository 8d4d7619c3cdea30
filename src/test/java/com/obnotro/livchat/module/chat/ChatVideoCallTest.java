package com.obnotro.livchat.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.view.View;

import java.util.List;

import com.obnotro.livchat.R;
import com.obnotro.livchat.Screens;
import com.obnotro.livchat.module.home.HomeScreen;
import com.obnotro.livchat.module.home.VideoCallManager;
import com.obnotro.livchat.module.live.LiveActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.config2.PermissionGroups;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.VideoHistoryInfo;
import co.weldania.xmpp.XMPPManager;

/**
 * A video call from a chat: a missed call from the peer lists the chat in the messages tab (and
 * records it once: its record starts no call of its own); in the chat, the call button and a tap
 * on the call's bubble both place a video call to the peer (LiveActivity); the call, refused as the
 * peer takes no calls, leaves one record; without a connection only a notice shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatVideoCallTest {
    @Test
    public void theCallButtonAndTheCallBubbleCallThePeer() throws Exception {
        ChatScreen screen = ChatScreen.signIn("vic", 100);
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
        Intent call = shadowOf(chat).getNextStartedActivity();
        assertCallTo(screen.peerJid, call);
        // The call screen places the call; the peer's client takes no calls, so the hub refuses it as offline, and
        // once its tone has played the screen closes. The one call leaves one record.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("android.resource://com.obnotro.livchat/" + R.raw.phone_offline)), new ShadowMediaPlayer.MediaInfo(2000, 0));
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, call).setup().get();
        ChatScreen.await(live::isFinishing);
        List<VideoHistoryInfo> records = DaoCore.daoSession.getVideoHistoryInfoDao().loadAll();
        assertEquals(records.toString(), 1, records.stream().filter(r -> r.getVideoType() == VideoHistoryInfo.VIDEO_TYPE_PEER_OFFLINE).count());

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
