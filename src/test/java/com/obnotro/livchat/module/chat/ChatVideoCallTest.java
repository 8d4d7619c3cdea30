package com.obnotro.livchat.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.VideoCallManager;
import com.obnotro.livchat.module.live.LiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.config2.PermissionGroups;
import co.weldania.xmpp.XMPPManager;
import stubs.server.api.ApiServer;
import stubs.server.xmpp.Accounts;

/**
 * A video call from a chat: the chat's call button and a tap on a call message's bubble both place
 * a video call to the chat's peer (LiveActivity); without a connection only a notice shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatVideoCallTest {
    @Test
    public void theCallButtonAndTheCallBubbleCallThePeer() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStandIn.signInConnected(server, server.store.createAccount(4));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionGroups.cameraPermissions);
        String peer = "vic" + System.nanoTime() + "@localhost";
        Accounts.put("localhost", peer.substring(0, peer.indexOf('@')), "token-v");
        VideoCallManager.reportVideoCall(5, 0, peer, ""); // a missed call: the chat shows its bubble
        Intent toChat = new Intent(RuntimeEnvironment.getApplication(), MessageChatActivity.class)
                .putExtra("TARGET_JID", peer).putExtra("SOURCE", "test");
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, toChat).setup().get();

        chat.findViewById(R.id.iv_video_call).performClick();
        assertCallTo(peer, shadowOf(chat).getNextStartedActivity());

        RecyclerView list = chat.findViewById(R.id.recycle_view);
        ChatScreen.await(() -> callBubble(list) != null);
        callBubble(list).performClick();
        assertCallTo(peer, shadowOf(chat).getNextStartedActivity());

        XMPPManager.shared().getConnection().instantShutdown();
        chat.findViewById(R.id.iv_video_call).performClick();
        assertNull(shadowOf(chat).getNextStartedActivity());
        assertEquals(chat.getString(R.string.bad_internet_connection), ShadowToast.getTextOfLatestToast());
    }

    private static void assertCallTo(String peer, Intent call) {
        assertNotNull("no call placed", call);
        assertEquals(LiveActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(peer, call.getStringExtra("EXTRA_CONTACT"));
        assertEquals("VIDEO", call.getStringExtra("EXTRA_CALL_STREAMS"));
    }

    /** The clickable part of the call message's row, once laid out. */
    private static View callBubble(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.video) != null) {
                return clickable(row);
            }
        }
        return null;
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
