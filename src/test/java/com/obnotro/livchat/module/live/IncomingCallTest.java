package com.obnotro.livchat.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.obnotro.livchat.Screens;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.HomeScreen;
import com.obnotro.livchat.module.live.fragment.VideoChatFragment;

import org.jivesoftware.smack.packet.IQ;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.weldania.core.dao.VideoHistoryInfo;
import co.weldania.xmpp.webrtc.iq.BaseRtcInfo;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;

/**
 * An incoming call through the stand-in call hub, on the connection the app signed in with at launch: a caller asks
 * the hub for a session with the user, the app's call-in receiver takes it and the call screen opens ringing; the
 * user declines with its cancel button, the caller hears the refusal and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {
    @Test
    public void incomingCallRingsAndIsDeclined() throws Exception {
        ApiServer server = ApiStandIn.start();
        // The account is stored before home opens, since opening home is what signs it in.
        ApiStore.Account me = ApiStandIn.signIn(server, server.store.createAccount(4)); // signed in before: her token is stored
        VideoCallTest.callSetUp();
        HomeScreen.open();
        // The nano-time suffix gives the caller a new account name on each run.
        String callerName = "caller" + System.nanoTime();
        VideoCallTest.Callee caller = VideoCallTest.Callee.signIn(callerName + "@localhost", "token-c");
        try {
            BaseRtcInfo request = new BaseRtcInfo();
            request.setAction("SessionRequest");
            request.setCaller(callerName + "@localhost");
            request.setCallee(me.jid);
            request.setType(IQ.Type.set);
            request.setTo(JidCreate.from("hub.localhost"));
            // The hub's result carries the session id; keeping it in caller.sid lets ask() and the
            // asserts below use it.
            caller.sid = ((BaseRtcInfo) caller.connection.createStanzaCollectorAndSend(request).nextResultOrThrow(15000)).getSid();
            caller.ask("CallReady", IQ.Type.set);

            Intent next = null;
            // Each pass runs the main looper for a second of its clock, and gives up after 30
            // seconds of real time.
            for (long end = System.currentTimeMillis() + 30000; next == null && System.currentTimeMillis() < end; ) {
                VideoCallTest.settle();
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            assertNotNull("no screen opened for the call", next);
            assertEquals(LiveActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(caller.sid, next.getStringExtra("callid"));
            LiveActivity screen = Robolectric.buildActivity(LiveActivity.class, next).setup().get();
            // This waits until the Cancel is drawn, so currentFragment is the call fragment when
            // it is read next.
            View cancel = VideoCallTest.connectingCancel(screen);
            VideoChatFragment ringing = (VideoChatFragment) screen.currentFragment;
            assertEquals(caller.sid, ringing.call.getSid());
            Screens.shot(screen.getWindow().getDecorView(), "call-incoming");

            Screens.tap(cancel);
            // next() skips other pushes and throws if no CallReject arrives within 30 seconds.
            assertEquals("CallReject", caller.next("CallReject").getAction());
            VideoCallTest.await(screen::isFinishing, "the ringing screen stayed after she declined");
            assertEquals(VideoHistoryInfo.VIDEO_TYPE_SELF_CANCEL, ringing.getVideoHistory().getVideoType());
        } finally {
            // Runs even when an assert fails, so the caller's connection is always closed.
            caller.connection.disconnect();
        }
    }
}
