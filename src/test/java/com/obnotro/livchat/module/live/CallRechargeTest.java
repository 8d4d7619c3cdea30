package com.obnotro.livchat.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.Screens;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.billing.ui.coin.LiveRechargeDialogFragment;
import com.obnotro.livchat.module.billing.ui.intent.SelectPaymentFragment;
import com.obnotro.livchat.module.live.fragment.VideoChatFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountHelper;
import app.account.AccountManager;
import app.billing.channel.PaymentChannelsTest;
import app.billing.channel.ChannelHandler;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;

/**
 * A call placed with too few coins (20, the anchor asks 60 a minute), from the launcher as VideoCallTest places
 * one: the call screen places no call and, once its waiting page is over, offers two coin packs at the call's
 * price a minute. Its close does what the offer's code says (the call screen closes for want of coins); called
 * again from the profile, a pack is bought through the card channel (its page opens in the browser, the test pays
 * the order there) and, the user back in the app, the order is credited and the call is placed.
 */
@RunWith(RobolectricTestRunner.class)
public class CallRechargeTest {
    @Test
    public void tooFewCoinsOfferPacksAndABoughtPackPlacesTheCall() throws Exception {
        ApiServer server = ApiStandIn.start();
        server.store.payments.thirdPartyPayment = true;
        PaymentChannelsTest.installBrowser();
        ApiStore.Anchor anchor = server.store.addAnchor("Mia", "east"); // 60 coins a minute
        VideoCallTest.Callee callee = VideoCallTest.Callee.signIn(anchor.info.jid, "anchor-token");
        try {
            LiveActivity first = VideoCallTest.placeCall(server, 20, anchor);
            Dialog offer = offer(first).getDialog();
            assertTrue("a call was placed", callee.pushes.isEmpty());
            assertTrue(VideoCallTest.shows(offer.getWindow().getDecorView(), "60/min"));
            VideoCallTest.settle();
            Screens.shot(offer.getWindow().getDecorView(), "call-recharge-offer");
            Screens.tap(offer.findViewById(R.id.iv_close));
            VideoCallTest.await(first::isFinishing, "the call screen stayed open after the offer's close");
            assertEquals("no_enough_coins", ((VideoChatFragment) first.currentFragment).eventParams.get("error_reason"));

            LiveActivity screen = VideoCallTest.callFromProfile(VideoCallTest.profileShown);
            LiveRechargeDialogFragment again = offer(screen);
            Screens.tap(((RecyclerView) again.getDialog().findViewById(R.id.recycle_view)).getChildAt(0));
            SelectPaymentFragment[] sheet = new SelectPaymentFragment[1];
            VideoCallTest.await(() -> (sheet[0] = (SelectPaymentFragment) again.getChildFragmentManager().findFragmentByTag("SelectPaymentFragment")) != null
                    && sheet[0].listBinding != null && sheet[0].listBinding.recyclerView.getChildCount() > 0, "no payment channels offered");
            int row = -1;
            for (ChannelHandler channel : sheet[0].channels) {
                row = channel.channel.channelName.equals("Card") ? sheet[0].viewModel.getOptions().indexOf(channel.handler) : row;
            }
            Screens.tap(sheet[0].listBinding.recyclerView.findViewHolderForAdapterPosition(row).itemView);
            Screens.tap(sheet[0].listBinding.actionButton);
            Intent tab = VideoCallTest.next(screen);
            assertNotNull("the card channel opened no page", tab);
            assertEquals("org.example.browser", tab.getPackage());

            // paid in the browser; back in the app, the order is checked, credited, and the call goes on
            ApiStore.Order order = null;
            for (ApiStore.Order made : server.store.orders.values()) {
                order = made.jid.equals(AccountManager.getCurrentJid()) ? made : order;
            }
            server.store.markPaid(order.orderId);
            Instrumentation system = new Instrumentation();
            system.callActivityOnPause(screen);
            system.callActivityOnResume(screen);
            assertEquals(AccountManager.getCurrentJid(), callee.next("SessionRequest").getCaller());
            assertEquals(20 + order.gems, AccountHelper.getGemsBalance());
            assertFalse(again.isAdded());
        } finally {
            callee.connection.disconnect();
        }
    }

    /** The recharge offer on the call screen, once shown with its two packs laid out. */
    private static LiveRechargeDialogFragment offer(LiveActivity screen) throws InterruptedException {
        VideoChatFragment fragment = (VideoChatFragment) screen.currentFragment;
        LiveRechargeDialogFragment[] offer = new LiveRechargeDialogFragment[1];
        VideoCallTest.await(() -> {
            offer[0] = (LiveRechargeDialogFragment) fragment.getChildFragmentManager().findFragmentByTag("tag_video_chat");
            RecyclerView packs = offer[0] == null || offer[0].getDialog() == null ? null : offer[0].getDialog().findViewById(R.id.recycle_view);
            return packs != null && offer[0].getDialog().isShowing() && packs.getChildCount() == 2 && packs.getChildAt(1).getHeight() > 0;
        }, "no coin packs offered");
        return offer[0];
    }
}
