package com.obnotro.livchat.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import com.obnotro.livchat.R;
import com.obnotro.livchat.Screens;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.chat.ChatScreen;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeScreen;
import com.obnotro.livchat.module.home.HomeViewPager;
import com.obnotro.livchat.module.live.fragment.VideoChatFragment;
import com.obnotro.livchat.module.mine.UserDetailActivity;
import com.obnotro.livchat.module.samecity.SameCityFragment;
import com.obnotro.livchat.ui.widgets.ChatBarView;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import androidx.recyclerview.widget.RecyclerView;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.iqrequest.AbstractIqRequestHandler;
import org.jivesoftware.smack.iqrequest.IQRequestHandler;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.account.AccountHelper;
import app.account.AccountManager;
import co.weldania.xmpp.webrtc.iq.BaseRtcInfo;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;
import stubs.server.xmpp.Accounts;

/**
 * A video call as a user places it from the launcher: signed in by the splash with her coins, she opens an anchor's
 * profile from the same-city list and taps its call button; while the anchor's client (a small XMPP client here,
 * answering with the WebRTC stand-in) rings, the waiting page's pulse ends, the connecting page shows, and she cancels
 * with its Cancel; she calls again, and the anchor's client rings, accepts and connects; the per-minute charge check
 * finds the coins running low and prompts a recharge; she closes the prompt, taps End and confirms, and the call ends
 * on both sides.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {
    @Test
    public void callIsAcceptedConnectedChargedAndHungUp() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Anchor anchor = server.store.addAnchor("Mia", "east"); // 60 coins a minute
        Callee callee = Callee.signIn(anchor.info.jid, "anchor-token");
        try {
            // she cancels the first ring with the connecting page's Cancel, and calls again from the profile
            LiveActivity first = placeCall(server, 100, anchor);
            assertEquals(AccountManager.getCurrentJid(), callee.next("SessionRequest").getCaller()); // her phone rings
            Screens.shot(first.getWindow().getDecorView(), "call-waiting");
            View cancel = connectingCancel(first);
            Screens.shot(first.getWindow().getDecorView(), "call-ringing");
            Screens.tap(cancel);
            assertEquals("CallCancel", callee.next("CallCancel").getAction());
            await(first::isFinishing, "the ringing call screen stayed open");
            LiveActivity screen = answered(callFromProfile(profileShown), callee);
            VideoChatFragment fragment = (VideoChatFragment) screen.currentFragment;
            // 100 coins at 60 a minute: a minute left, so the recharge prompt shows
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertTrue("no recharge prompt", prompt != null && prompt.isShowing() && shows(prompt.getWindow().getDecorView(), "Not enough coins"));
            settle();
            Screens.shot(prompt.getWindow().getDecorView(), "call-recharge-prompt");
            Screens.tap(prompt.findViewById(R.id.iv_close));
            settle(); // a tap in a dialog clicks once its pressed state has shown
            assertFalse(prompt.isShowing());

            // she hangs up: End, then the confirmation's "End call"
            Screens.tap(fragment.binding.iconClose);
            Dialog confirm = ShadowDialog.getLatestDialog();
            settle();
            Screens.shot(confirm.getWindow().getDecorView(), "call-hang-up");
            Screens.tap(confirm.findViewById(R.id.tv_confirm));
            settle();
            assertEquals("SessionTerminate", callee.next("SessionTerminate").getAction());
            await(screen::isFinishing, "the call screen stayed open");
            assertEquals(1, fragment.getVideoHistory().getVideoType()); // stored as a connected call
        } finally {
            callee.connection.disconnect();
        }
    }

    /** Places the call as placeCall does, lets the anchor's client accept, and returns the connected call screen. */
    static LiveActivity connectedCall(ApiServer server, long gems, ApiStore.Anchor anchor, Callee callee) throws Exception {
        return answered(placeCall(server, gems, anchor), callee);
    }

    /** The call, once the anchor's client rang and accepted it, connected. */
    static LiveActivity answered(LiveActivity screen, Callee callee) throws Exception {
        VideoChatFragment fragment = (VideoChatFragment) screen.currentFragment;
        BaseRtcInfo ring = callee.next("SessionRequest");
        assertEquals(AccountManager.getCurrentJid(), ring.getCaller());
        callee.accept(ring.getSid());
        await(() -> fragment.callConnected, "the call did not connect");
        settle();
        Screens.shot(screen.getWindow().getDecorView(), "call-connected");
        return screen;
    }

    /**
     * The ringing call's Cancel, once the connecting page shows it: the waiting page shows first, through its pulse,
     * and the connecting page follows; its window laid out, the Cancel drawn on screen.
     */
    static View connectingCancel(LiveActivity screen) throws InterruptedException {
        await(() -> screen.currentFragment instanceof VideoChatFragment && screen.getWindow().getDecorView().isLaidOut()
                && ChatScreen.onScreen(((VideoChatFragment) screen.currentFragment).binding.includedBar.avatarView),
                "the connecting page shows no Cancel");
        return ((VideoChatFragment) screen.currentFragment).binding.includedBar.avatarView;
    }

    /**
     * From the launcher, as a user who signed in before (her token stored) with these coins: the splash signs her in,
     * home's same-city tab lists the anchor of her region, the anchor's row opens the profile, and its call button
     * opens the call screen, which is returned.
     */
    static LiveActivity placeCall(ApiServer server, long gems, ApiStore.Anchor anchor) throws Exception {
        ApiStore.Account me = server.store.createAccount(4);
        me.gems = gems;
        ApiStandIn.signIn(server, me);
        server.store.sameCityEnabled = true;
        Application app = callSetUp();
        HomeActivity home = HomeScreen.open();
        await(() -> AccountHelper.getGemsBalance() == gems, "the balance did not load");

        Screens.tap(home.binding.bottomBar.getChildAt(HomeViewPager.INDEX_NEARBY));
        await(() -> home.binding.viewPager.getCurrentFragment() instanceof SameCityFragment, "the same-city tab did not open");
        SameCityFragment sameCity = (SameCityFragment) home.binding.viewPager.getCurrentFragment();
        await(() -> sameCity.regionDialog != null && sameCity.regionDialog.getView() != null
                && ChatScreen.withText(sameCity.regionDialog.getView(), anchor.regionId) != null, "no region to pick");
        Screens.tap(ChatScreen.withText(sameCity.regionDialog.getView(), anchor.regionId));
        String name = anchor.info.vcard.nickName;
        // the list, once settled (its refresh header gone), shows her row
        await(() -> ChatScreen.withText(sameCity.binding.frameLayout, name) != null
                && sameCity.recyclerLayout.refreshLayout.getState() == RefreshState.None, "the anchor is not listed");
        View row = ChatScreen.withText(sameCity.binding.frameLayout, name);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        Screens.tap(row);
        Intent toProfile = next(home);
        assertNotNull("the anchor's row opened nothing", toProfile);
        profileShown = Robolectric.buildActivity(UserDetailActivity.class, toProfile).setup().get();
        return callFromProfile(profileShown);
    }

    /** Taps the profile's call button and returns the call screen it opens. */
    static LiveActivity callFromProfile(UserDetailActivity profile) throws Exception {
        ChatBarView actions = profile.fragment.binding.actionsView;
        // the profile's window laid out (a busy machine draws its first frame late), its call button shown
        await(() -> actions.binding.leftCard.isShown() && actions.binding.leftCard.getWidth() > 0
                && actions.binding.leftCard.hasOnClickListeners(), "the profile shows no call button");
        Screens.tap(actions.binding.leftCard);
        Intent next = next(profile);
        assertNotNull("no call screen opened", next);
        assertEquals(LiveActivity.class.getName(), next.getComponent().getClassName());
        callScreen = Robolectric.buildActivity(LiveActivity.class, next).setup();
        return callScreen.get();
    }

    /** The next screen the activity starts, as its tap's click runs once the pressed state has shown; or null. */
    static Intent next(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        for (long end = System.currentTimeMillis() + 10000; next[0] == null && System.currentTimeMillis() < end; ) {
            settle();
            next[0] = shadowOf(activity).getNextStartedActivity();
        }
        return next[0];
    }

    /** The profile the last placeCall called from (the screen under the call), and the call screen it opened. */
    static UserDetailActivity profileShown;
    static ActivityController<LiveActivity> callScreen;

    /**
     * What a call needs from the device: the camera, microphone and location allowed, a front camera. Frames run
     * only as the clock moves: else each idle runs a screen's animations to their end and moves the clock ahead with
     * them, and the call's looper timers run out while the test only waits for the network.
     */
    static Application callSetUp() {
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        return app;
    }

    static boolean shows(View view, String text) {
        return ChatScreen.withText(view, text) != null;
    }

    /** Runs the main looper for a second of its clock, in frames, as the screen's animations take. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(5);
        }
    }

    /**
     * Runs the main looper, its clock no faster than real time, until the condition holds; the
     * ceiling allows for a slow, busy machine.
     */
    static void await(BooleanSupplier done, String failure) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        assertTrue(failure, done.getAsBoolean());
    }

    /** The anchor's client: answers the hub and the caller's offer with the WebRTC stand-in. */
    static final class Callee implements PeerConnection.Observer, SdpObserver {
        final XMPPTCPConnection connection;
        final String jid;
        final BlockingQueue<BaseRtcInfo> pushes = new LinkedBlockingQueue<>();
        final BlockingQueue<Message> messages = new LinkedBlockingQueue<>();
        /** Candidates that came before the offer was set (the app's client holds them the same way). */
        final List<IceCandidate> early = new ArrayList<>();
        PeerConnection peer;
        String sid;
        int sent;

        Callee(XMPPTCPConnection connection, String jid) {
            this.connection = connection;
            this.jid = jid;
        }

        static Callee signIn(String jid, String password) throws Exception {
            String name = jid.substring(0, jid.indexOf('@'));
            Accounts.put("localhost", name, password);
            XMPPTCPConnection c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                    .setUsernameAndPassword(name, password).setXmppDomain("localhost").setHost("127.0.0.1")
                    .setPort(5222).setResource("android").setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
            Callee callee = new Callee(c, jid);
            c.registerIQRequestHandler(new AbstractIqRequestHandler(BaseRtcInfo.ELEMENT, BaseRtcInfo.NAMESPACE,
                    IQ.Type.set, IQRequestHandler.Mode.sync) {
                @Override
                public IQ handleIQRequest(IQ request) {
                    BaseRtcInfo info = (BaseRtcInfo) request;
                    if ("WebRTCContent".equals(info.getAction())) {
                        callee.onContent(info.getmRtcMsg());
                    } else {
                        callee.pushes.add(info);
                    }
                    return IQ.createResultIQ(request);
                }
            });
            c.addAsyncStanzaListener(stanza -> callee.messages.add((Message) stanza), StanzaTypeFilter.MESSAGE);
            c.connect().login();
            return callee;
        }

        /** The next hub push with this action (earlier other ones are skipped). */
        BaseRtcInfo next(String action) throws InterruptedException {
            long end = System.currentTimeMillis() + 30000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25)); // as await
                BaseRtcInfo info = pushes.poll(25, TimeUnit.MILLISECONDS);
                if (info != null && action.equals(info.getAction())) {
                    return info;
                }
            }
            throw new AssertionError("the hub sent no " + action);
        }

        void accept(String sid) throws Exception {
            this.sid = sid;
            ask("CallCheck", IQ.Type.get);
            ask("CallAccept", IQ.Type.set);
        }

        BaseRtcInfo ask(String action, IQ.Type type) throws Exception {
            BaseRtcInfo iq = new BaseRtcInfo();
            iq.setAction(action);
            iq.setSid(sid);
            iq.setType(type);
            iq.setTo(JidCreate.from("hub.localhost"));
            return connection.createStanzaCollectorAndSend(iq).nextResultOrThrow(15000);
        }

        synchronized void onContent(String message) {
            try {
                JSONObject json = new JSONObject(message);
                String type = json.getString("type");
                if ("chat-invitation".equals(type)) {
                    peer = PeerConnectionFactory.builder().createPeerConnectionFactory()
                            .createPeerConnection(new PeerConnection.RTCConfiguration(new ArrayList<>()), this);
                    send(new JSONObject().put("type", "chat-accepted"));
                } else if ("chat-signal".equals(type)) {
                    JSONObject data = json.getJSONObject("data");
                    if ("candidates".equals(data.getString("type"))) {
                        IceCandidate candidate = new IceCandidate(data.getString("sdpMid"), data.getInt("sdpMLineIndex"), data.getString("candidate"));
                        if (!peer.addIceCandidate(candidate)) {
                            early.add(candidate);
                        }
                    } else if ("offer".equals(data.getString("type"))) {
                        peer.setRemoteDescription(this, new SessionDescription(SessionDescription.Type.OFFER, data.getString("sdp")));
                        peer.createAnswer(this, new MediaConstraints());
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        synchronized void send(JSONObject message) throws Exception {
            BaseRtcInfo iq = new BaseRtcInfo();
            iq.setAction("WebRTCContent");
            iq.setSid(sid);
            iq.setmRtcJid(jid);
            iq.setmRtcMsgNo(++sent);
            iq.setmRtcMsg(message.toString());
            iq.setType(IQ.Type.set);
            iq.setTo(JidCreate.from("hub.localhost"));
            connection.sendStanza(iq);
        }

        private void signal(JSONObject data) {
            try {
                send(new JSONObject().put("type", "chat-signal").put("data", data));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onCreateSuccess(SessionDescription sdp) {
            peer.setLocalDescription(this, sdp);
            try {
                signal(new JSONObject().put("type", sdp.type.canonicalForm()).put("sdp", sdp.description));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onIceCandidate(IceCandidate candidate) {
            try {
                signal(new JSONObject().put("type", "candidates").put("sdpMid", candidate.sdpMid)
                        .put("sdpMLineIndex", candidate.sdpMLineIndex).put("candidate", candidate.sdp));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public synchronized void onSetSuccess() {
            if (peer.getRemoteDescription() != null) {
                early.removeIf(peer::addIceCandidate);
            }
        }
        @Override public void onCreateFailure(String error) { throw new AssertionError(error); }
        @Override public void onSetFailure(String error) { throw new AssertionError(error); }
        @Override public void onSignalingChange(PeerConnection.SignalingState state) { }
        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState state) {
            if (state == PeerConnection.IceConnectionState.CONNECTED) {
                try { // the anchor's camera stream goes out
                    send(new JSONObject().put("type", "stream-type").put("data", new JSONObject().put("streamId", "anchor-camera").put("type", "camera")));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        @Override public void onIceConnectionReceivingChange(boolean receiving) { }
        @Override public void onIceGatheringChange(PeerConnection.IceGatheringState state) { }
        @Override public void onIceCandidatesRemoved(IceCandidate[] candidates) { }
        @Override public void onAddStream(MediaStream stream) { }
        @Override public void onRemoveStream(MediaStream stream) { }
        @Override public void onDataChannel(DataChannel channel) { }
        @Override public void onRenegotiationNeeded() { }
    }
}
