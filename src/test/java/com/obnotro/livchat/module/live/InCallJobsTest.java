package com.obnotro.livchat.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.obnotro.livchat.R;
import com.obnotro.livchat.Screens;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.billing.ui.coin.BuyCoinFragment;
import com.obnotro.livchat.module.chat.ChatScreen;
import com.obnotro.livchat.module.live.fragment.VideoChatFragment;
import com.obnotro.livchat.module.notify.NotifyAction;
import com.obnotro.livchat.module.notify.NotifyTransActivity;
import com.obnotro.livchat.protocol.nano.VCProto;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import app.account.AccountManager;
import co.weldania.core.dao.VideoHistoryInfo;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;

/**
 * During a connected call: a text typed in the call screen's input (opened with its emoji button) and two gifts picked
 * in its gift panel (opened again with the gift button) reach the anchor's client and show in the call's chat list, their price taken
 * from her gems at the server and in the panel's balance; a gift the user cannot afford opens
 * the coin store; leaving the call posts a notification whose tap brings the running call screen back; when the
 * anchor hangs up, the user's screen says so and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class InCallJobsTest {
    @Test
    public void textAndGiftInTheCallLeaveAndComeBackThenTheAnchorHangsUp() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Anchor anchor = server.store.addAnchor("Mia", "east");
        server.store.gifts.add(gift("rose", "Rose", 20)); // the gift panel's catalogue (main_info)
        server.store.gifts.add(gift("car", "Car", 5000));
        VideoCallTest.Callee callee = VideoCallTest.Callee.signIn(anchor.info.jid, "anchor-token");
        try {
            LiveActivity screen = VideoCallTest.connectedCall(server, 1000, anchor, callee);
            VideoChatFragment fragment = (VideoChatFragment) screen.currentFragment;
            // the call's chat is the conversation with the anchor, read from the database as the call starts
            VideoCallTest.await(() -> fragment.presenter.account.getThread() != null, "the call has no conversation");
            Screens.tap(fragment.binding.iconLike); // the emoji button opens the input over the emoji panel
            VideoCallTest.settle();
            Screens.shot(screen.getWindow().getDecorView(), "call-input");
            fragment.binding.inputView.binding.inputField.setText("hello from the call");
            Screens.tap(fragment.binding.inputView.binding.sendButton);
            assertNotNull("the anchor got no text", next(callee, "hello from the call"));
            VideoCallTest.await(() -> ChatScreen.withText(fragment.binding.chatList, "hello from the call") != null, "the text is not in the call's chat");
            assertEquals("", fragment.binding.inputView.binding.inputField.getText().toString());
            Screens.tap(fragment.binding.inputView.binding.divider); // a tap above the input closes it
            VideoCallTest.settle();

            Screens.tap(fragment.binding.iconMic); // the gift button
            VideoCallTest.await(() -> ChatScreen.withText(fragment.binding.giftsView, "Rose") != null, "the gift panel shows no gifts");
            VideoCallTest.settle();
            Screens.shot(screen.getWindow().getDecorView(), "call-gifts");
            Screens.tap(ChatScreen.withText(fragment.binding.giftsView, "Rose"));
            assertNotNull("the anchor got no gift", next(callee, "gift-service"));
            VideoCallTest.await(() -> fragment.coinAdapter.items.size() == 2, "the gift is not in the call's chat");
            // a second gift: the panel closed with a tap above it, the gift button opens it again
            if (fragment.binding.giftsView.isShown()) {
                Screens.tap(fragment.binding.giftsView.binding.divider);
            }
            VideoCallTest.await(() -> !fragment.binding.giftsView.isShown(), "the gift panel stayed open");
            VideoCallTest.settle();
            Screens.shot(screen.getWindow().getDecorView(), "call-after-gift");
            Screens.tap(fragment.binding.iconMic);
            VideoCallTest.await(() -> ChatScreen.withText(fragment.binding.giftsView, "Rose") != null
                    && ChatScreen.withText(fragment.binding.giftsView, "Rose").isShown(), "the gift panel did not open again");
            VideoCallTest.settle();
            Screens.tap(ChatScreen.withText(fragment.binding.giftsView, "Rose"));
            assertNotNull("the anchor got no second gift", next(callee, "gift-service"));
            VideoCallTest.await(() -> fragment.coinAdapter.items.size() == 3, "the second gift is not in the call's chat");
            // each gift took its price from her gems at the gift service: the panel, opened again, shows the balance left
            assertEquals(960, server.store.accounts.get(AccountManager.getCurrentJid()).gems);
            if (fragment.binding.giftsView.isShown()) {
                Screens.tap(fragment.binding.giftsView.binding.divider);
            }
            VideoCallTest.await(() -> !fragment.binding.giftsView.isShown(), "the gift panel stayed open");
            VideoCallTest.settle();
            Screens.tap(fragment.binding.iconMic);
            VideoCallTest.await(() -> ChatScreen.withText(fragment.binding.giftsView, "960") != null
                    && ChatScreen.withText(fragment.binding.giftsView, "960").isShown(), "the gift panel does not show 960 gems");
            VideoCallTest.settle();
            Screens.shot(screen.getWindow().getDecorView(), "call-gifts-balance");
            // a gift the user cannot afford opens the coin store instead
            Screens.tap(ChatScreen.withText(fragment.binding.giftsView, "Car"));
            VideoCallTest.await(() -> fragment.getChildFragmentManager().findFragmentByTag(BuyCoinFragment.class.getSimpleName()) != null, "no coin store");
            assertEquals(3, fragment.coinAdapter.items.size());

            // she leaves the call for another app: a notification to come back; its tap brings the call screen back,
            // as the manifest's single task does with the running one
            VideoCallTest.callScreen.pause().stop();
            NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            Notification posted = shadowOf(manager).getNotification(NotifyAction.VIDEO_CHAT_CONTINUE.toString().hashCode());
            assertNotNull("leaving the call posted no notification", posted);
            Robolectric.buildActivity(NotifyTransActivity.class, shadowOf(posted.contentIntent).getSavedIntent()).setup();
            Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LiveActivity.class.getName(), back.getComponent().getClassName());
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(back.getComponent(), PackageManager.GET_META_DATA);
            assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
            VideoCallTest.callScreen.newIntent(back).restart().start().resume();
            assertTrue(fragment.callConnected);
            assertEquals(0, shadowOf(manager).size());

            // the anchor hangs up: the user's call screen says so and closes, the call kept as connected
            callee.ask("SessionTerminate", IQ.Type.set);
            VideoCallTest.await(screen::isFinishing, "the call screen stayed open");
            assertEquals(screen.getString(R.string.video_call_end_tips), ShadowToast.getTextOfLatestToast());
            assertEquals(VideoHistoryInfo.VIDEO_TYPE_CONNECT_OUTGOING, fragment.getVideoHistory().getVideoType());
        } finally {
            callee.connection.disconnect();
        }
    }

    private static VCProto.VPBProp gift(String id, String title, int price) {
        VCProto.VPBProp gift = new VCProto.VPBProp();
        gift.id = id;
        gift.title = title;
        gift.gemsPrice = price;
        gift.isActive = true;
        return gift;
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
