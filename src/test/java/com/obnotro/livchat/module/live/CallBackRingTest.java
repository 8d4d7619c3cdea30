package com.obnotro.livchat.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.obnotro.livchat.Screens;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.HomeScreen;
import com.obnotro.livchat.module.live.fragment.CallBackFragment;
import com.obnotro.livchat.module.live.fragment.RingCallFragment;

import org.jivesoftware.smack.packet.IQ;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import co.weldania.xmpp.webrtc.iq.BaseRtcInfo;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;

/**
 * An anchor rings the user back: with home open on the connection the splash signed in, the call hub's call-back
 * request (played here by the anchor's client) opens the call-back ring; the user declines it, and the anchor's next
 * call in through the hub still rings (she declines that too); the next call-back she answers, the app calls the
 * anchor and the call connects.
 */
@RunWith(RobolectricTestRunner.class)
public class CallBackRingTest {
    @Test
    public void callBackRingsAndAnsweredConnects() throws Exception {
        ApiServer server = ApiStandIn.start();
        server.store.callbackEnabled = true;
        ApiStore.Anchor anchor = server.store.addAnchor("Mia", "east");
        VideoCallTest.Callee callee = VideoCallTest.Callee.signIn(anchor.info.jid, "anchor-token");
        ApiStore.Account me = server.store.createAccount(4);
        me.gems = 1000;
        ApiStandIn.signIn(server, me); // signed in before: her token is stored
        VideoCallTest.callSetUp();
        HomeScreen.open();
        try {
            // she declines the first call-back; the anchor then calls her in through the hub, and it rings
            ActivityController<LiveActivity> declined = callBack(callee, me.jid);
            Screens.tap(((CallBackFragment) declined.get().connectFragment).binding.avatarImage); // decline
            VideoCallTest.await(declined.get()::isFinishing, "the call-back ring stayed after she declined");
            declined.pause().stop().destroy(); // as Android ends a finished screen: its call-in receiver goes with it
            callee.sid = null;
            BaseRtcInfo request = new BaseRtcInfo();
            request.setAction("SessionRequest");
            request.setCaller(anchor.info.jid);
            request.setCallee(me.jid);
            request.setType(IQ.Type.set);
            request.setTo(JidCreate.from("hub.localhost"));
            callee.sid = ((BaseRtcInfo) callee.connection.createStanzaCollectorAndSend(request).nextResultOrThrow(15000)).getSid();
            callee.ask("CallReady", IQ.Type.set);
            Intent in = started();
            assertNotNull("no screen opened for her call", in);
            assertEquals(callee.sid, in.getStringExtra("callid"));
            LiveActivity incoming = Robolectric.buildActivity(LiveActivity.class, in).setup().get();
            View notNow = VideoCallTest.connectingCancel(incoming);
            Screens.shot(incoming.getWindow().getDecorView(), "call-in-after-call-back");
            Screens.tap(notNow);
            assertEquals("CallReject", callee.next("CallReject").getAction());
            VideoCallTest.await(incoming::isFinishing, "her ringing call stayed after she declined");

            // the next call-back she answers, and the call connects
            LiveActivity screen = callBack(callee, me.jid).get();
            CallBackFragment ring = (CallBackFragment) screen.connectFragment;
            Screens.tap(ring.binding.animationView); // answer
            BaseRtcInfo call = callee.next("SessionRequest");
            assertEquals(me.jid, call.getCaller());
            callee.accept(call.getSid());
            RingCallFragment fragment = (RingCallFragment) screen.currentFragment;
            VideoCallTest.await(() -> fragment.callConnected, "the call did not connect");
            VideoCallTest.settle();
            Screens.shot(screen.getWindow().getDecorView(), "call-back-connected");
        } finally {
            callee.connection.disconnect();
        }
    }

    /** The anchor's client asks the hub to ring her back; returns the ring once it shows its answer button. */
    static ActivityController<LiveActivity> callBack(VideoCallTest.Callee anchor, String me) throws Exception {
        IQ callBack = new IQ("callback", "vshow:vhub") {
            @Override
            protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
                xml.attribute("jid", anchor.jid);
                xml.attribute("resource", "android");
                xml.setEmptyElement();
                return xml;
            }
        };
        // the app listens for it (a stanza listener, not an IQ request handler), so it comes as a result
        callBack.setType(IQ.Type.result);
        callBack.setTo(JidCreate.from(me + "/android"));
        anchor.connection.sendStanza(callBack);
        Intent next = started();
        assertNotNull("the call-back request opened nothing", next);
        assertEquals(LiveActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<LiveActivity> controller = Robolectric.buildActivity(LiveActivity.class, next).setup();
        LiveActivity screen = controller.get();
        assertTrue(String.valueOf(screen.connectFragment), screen.connectFragment instanceof CallBackFragment);
        CallBackFragment ring = (CallBackFragment) screen.connectFragment;
        VideoCallTest.await(() -> ring.binding.animationView.isShown() && ((RingCallFragment) screen.currentFragment).isAdded(), "the ring shows no answer button");
        VideoCallTest.settle();
        Screens.shot(screen.getWindow().getDecorView(), "call-back-ring");
        return controller;
    }

    /** The next screen the app starts, within 30 s; or null. */
    static Intent started() throws InterruptedException {
        Intent next = null;
        for (long end = System.currentTimeMillis() + 30000; next == null && System.currentTimeMillis() < end; ) {
            VideoCallTest.settle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }
}
