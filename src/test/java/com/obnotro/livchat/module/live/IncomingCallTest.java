package com.obnotro.livchat.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;

import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.live.fragment.VideoChatFragment;
import com.obnotro.livchat.protocol.nano.VCProto;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import app.account.AccountManager;
import app.config.ConfigurationPreferences;
import co.weldania.xmpp.XMPPChatTest;
import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.webrtc.iq.BaseRtcInfo;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;
import stubs.server.xmpp.Accounts;

/**
 * An incoming call through the stand-in call hub: a caller asks the hub for a session with the
 * signed-in anchor, the app checks the call with the hub, App's call-in receiver takes it and the
 * call screen opens ringing; it closes when the caller hangs up.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {
    @Test
    public void incomingCallOpensTheRingingCallScreen() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Account me = ApiStandIn.signIn(server, server.store.createAccount(4));
        VCProto.ComponentInfo components = new VCProto.ComponentInfo();
        components.hubDomain = "hub.localhost"; // the stand-in's call hub (stubs/server/xmpp)
        AccountManager.applyComponentInfo(components);
        ConfigurationPreferences.getInstance().setInt(1, "anchor_status"); // the anchor is taking calls
        Camera.CameraInfo front = new Camera.CameraInfo(); // the device's front camera (Robolectric's)
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, front);
        String myName = me.jid.substring(0, me.jid.indexOf('@'));
        Accounts.put("localhost", myName, me.vcToken);
        XMPPManager.shared().openConnection(myName, me.vcToken, "localhost", "127.0.0.1", 5222);
        String callerName = "caller" + System.nanoTime();
        Accounts.put("localhost", callerName, "token-c");
        XMPPTCPConnection caller = XMPPChatTest.peer(callerName, "token-c");

        BaseRtcInfo request = new BaseRtcInfo();
        request.setAction("SessionRequest");
        request.setCaller(callerName + "@localhost");
        request.setCallee(me.jid);
        BaseRtcInfo session = ask(caller, request);
        try {
            BaseRtcInfo ready = new BaseRtcInfo();
            ready.setAction("CallReady");
            ready.setSid(session.getSid());
            ask(caller, ready);

            Intent next = null;
            for (long end = System.currentTimeMillis() + 30000; next == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                Thread.sleep(25);
            }
            assertNotNull("no screen opened for the call", next);
            assertEquals(LiveActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(session.getSid(), next.getStringExtra("callid"));
            LiveActivity screen = Robolectric.buildActivity(LiveActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(String.valueOf(screen.currentFragment), screen.currentFragment instanceof VideoChatFragment);
            VideoChatFragment ringing = (VideoChatFragment) screen.currentFragment;
            // the screen stays, ringing with the incoming call, until the caller hangs up
            assertFalse(screen.isFinishing());
            assertEquals(session.getSid(), ringing.call.getSid());
            BaseRtcInfo cancel = new BaseRtcInfo();
            cancel.setAction("CallCancel");
            cancel.setSid(session.getSid());
            ask(caller, cancel);
            VideoCallTest.await(screen::isFinishing, "the ringing screen stayed after the caller hung up");
        } finally {
            caller.disconnect();
        }
    }

    private static BaseRtcInfo ask(XMPPTCPConnection connection, BaseRtcInfo iq) throws Exception {
        iq.setType(IQ.Type.set);
        iq.setTo(JidCreate.from("hub.localhost"));
        return connection.createStanzaCollectorAndSend(iq).nextResultOrThrow(15000);
    }
}
