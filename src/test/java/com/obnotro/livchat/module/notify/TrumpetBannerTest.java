/*
 * Registers a gift in the server store and funds the signed-in account with gems, then waits for
 * the app to see the balance. It opens a chat with a fixed peer jid and sends the gift from the
 * gift panel. The banner in the chat must come into view and pause, and its left and right labels
 * must show the local parts of the sender's and the peer's jids.
 */
package com.obnotro.livchat.module.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import com.obnotro.livchat.R;
import com.obnotro.livchat.Screens;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.chat.ChatScreen;
import com.obnotro.livchat.module.chat.MessageChatActivity;
import com.obnotro.livchat.module.chat.content.user.GiftDialogFragment;
import com.obnotro.livchat.module.home.HomeScreen;
import com.obnotro.livchat.protocol.nano.VCProto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.AccountManager;
import stubs.server.api.ApiServer;

/**
 * The gift banner: a gift sent from a chat is published by the gift service on the PubSub node that
 * every signed-in client follows, and the chat's banner shows it: the gift's picture, who gave it and
 * to whom.
 */
@RunWith(RobolectricTestRunner.class)
public class TrumpetBannerTest {
    @Test
    public void aSentGiftShowsInTheBanner() throws Exception {
        ApiServer server = ApiStandIn.start();
        VCProto.VPBProp rose = new VCProto.VPBProp();
        rose.id = "rose";
        rose.title = "Rose";
        // A price of 4 against the balance of 10 set below leaves enough gems for the send.
        rose.gemsPrice = 4;
        rose.isActive = true;
        rose.iconUrl = server.baseUrl() + "/jump/rose.png";
        server.store.gifts.add(rose);
        HomeScreen.open();
        String me = AccountManager.getCurrentJid();
        server.store.accounts.get(me).gems = 10;
        // Changing the store is not seen by the client by itself; requestAccountUpdate asks for
        // the account again, and the wait polls until the local balance reads 10.
        AccountManager.getInstance().requestAccountUpdate(null);
        assertTrue(HomeScreen.waitUntil(() -> AccountManager.getInstance().getAccountInfoCopy().userAccount.gemsBalance == 10, 30000));
        String peer = "lina@localhost";
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageChatActivity.class).putExtra("TARGET_JID", peer)
                        .putExtra("SOURCE", "test")).setup().get();

        assertTrue(HomeScreen.waitUntil(() -> chat.findViewById(R.id.gift).getWidth() > 0, 10000));
        Screens.shot(chat.findViewById(R.id.gift), "trumpet-chat");
        Screens.tap(chat.findViewById(R.id.gift));
        GiftDialogFragment[] panel = new GiftDialogFragment[1];
        // A one-element array holds the found fragment because the lambda can capture only
        // effectively final locals. The wait ends once the panel is laid out with a non-zero
        // width.
        assertTrue(HomeScreen.waitUntil(() -> (panel[0] = (GiftDialogFragment) chat.currentFragment.getChildFragmentManager()
                .findFragmentByTag(GiftDialogFragment.class.getSimpleName())) != null && panel[0].getView() != null
                && panel[0].getView().getWidth() > 0, 10000));
        Screens.shot(panel[0].getView(), "trumpet-gift-panel");
        Screens.tap(ChatScreen.withText(panel[0].getView(), "Rose"));

        // The banner slides in and stops for a while to show the gift (the clock at the pace of frames).
        TrumpetQueueView banner = chat.findViewById(R.id.trumpet_queue);
        // Each pass advances the main looper 16 ms, about one frame, and sleeps 2 ms of real time.
        // The slide-in therefore runs at frame pace until the banner shows and sets hasPaused, for
        // at most thirty real seconds.
        for (long end = System.currentTimeMillis() + 30000; !(banner.isShown() && banner.hasPaused) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(2);
        }
        assertTrue("the banner did not stop to show the gift", banner.isShown() && banner.hasPaused);
        Screens.shot(banner, "trumpet-banner");
        // Each label shows the part of a jid before '@'; for lina@localhost the right label reads
        // lina.
        assertEquals(me.substring(0, me.indexOf('@')), banner.binding.leftLabel.getText().toString());
        assertEquals(peer.substring(0, peer.indexOf('@')), banner.binding.rightLabel.getText().toString());
    }
}
