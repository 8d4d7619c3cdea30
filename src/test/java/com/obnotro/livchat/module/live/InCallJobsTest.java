package com.obnotro.livchat.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.billing.ui.coin.BuyCoinFragment;
import com.obnotro.livchat.module.live.fragment.VideoChatFragment;
import com.obnotro.livchat.protocol.nano.VCProto;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import co.weldania.core.dao.VideoHistoryInfo;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;

/**
 * During a connected call: a text typed in the call screen's input, and a gift picked in its gift
 * panel, reach the anchor's client and show in the call's chat list; a gift the user cannot afford
 * opens the coin store; when the anchor hangs up, the user's screen says so and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class InCallJobsTest {
    @Test
    public void textAndGiftInTheCallThenTheAnchorHangsUp() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Anchor anchor = server.store.addAnchor("Mia", "");
        VCProto.VPBProp rose = new VCProto.VPBProp();
        rose.id = "rose";
        rose.title = "Rose";
        rose.gemsPrice = 20;
        rose.isActive = true;
        VCProto.VPBProp car = new VCProto.VPBProp();
        car.id = "car";
        car.title = "Car";
        car.gemsPrice = 5000;
        car.isActive = true;
        server.store.gifts.add(rose); // the gift panel's catalogue (main_info)
        server.store.gifts.add(car);
        VideoCallTest.Callee callee = VideoCallTest.Callee.signIn(anchor.info.jid, "anchor-token");
        try {
            LiveActivity screen = VideoCallTest.connectedCall(server, 1000, anchor, callee);
            VideoChatFragment fragment = (VideoChatFragment) screen.currentFragment;
            // the call's chat is the conversation with the anchor, read from the database as the call starts
            VideoCallTest.await(() -> fragment.presenter.account.getThread() != null, "the call has no conversation");
            fragment.binding.inputView.binding.inputField.setText("hello from the call");
            fragment.binding.inputView.binding.sendButton.performClick();

            Message text = next(callee, "hello from the call");
            assertNotNull("the anchor got no text", text);
            VideoCallTest.await(() -> fragment.coinAdapter.items.size() == 1, "the text is not in the call's chat");
            assertEquals("", fragment.binding.inputView.binding.inputField.getText().toString());

            VideoCallTest.await(() -> LiveHelper.findPropById("rose") != null, "the gift catalogue did not load");
            fragment.giftItemClickListener.onItemClick(LiveHelper.findPropById("rose")); // as the gift panel's item tap
            assertNotNull("the anchor got no gift", next(callee, "gift-service"));
            VideoCallTest.await(() -> fragment.coinAdapter.items.size() == 2, "the gift is not in the call's chat");

            // a gift the user cannot afford opens the coin store instead
            fragment.giftItemClickListener.onItemClick(LiveHelper.findPropById("car"));
            VideoCallTest.await(() -> fragment.getChildFragmentManager().findFragmentByTag(BuyCoinFragment.class.getSimpleName()) != null, "no coin store");
            assertEquals(2, fragment.coinAdapter.items.size());

            // the anchor hangs up: the user's call screen says so and closes, the call kept as connected
            callee.ask("SessionTerminate", IQ.Type.set);
            VideoCallTest.await(screen::isFinishing, "the call screen stayed open");
            assertEquals(screen.getString(R.string.video_call_end_tips), ShadowToast.getTextOfLatestToast());
            assertEquals(VideoHistoryInfo.VIDEO_TYPE_CONNECT_OUTGOING, fragment.getVideoHistory().getVideoType());
        } finally {
            callee.connection.disconnect();
        }
    }

    /** The next message to the anchor whose XML holds this text. */
    private static Message next(VideoCallTest.Callee callee, String text) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25)); // as VideoCallTest.await
            Message m = callee.messages.poll(25, TimeUnit.MILLISECONDS);
            if (m != null && m.toXML().toString().contains(text)) {
                return m;
            }
        }
        return null;
    }
}
