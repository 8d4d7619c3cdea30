package com.obnotro.livchat.module.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.billing.ui.coin.BuyCoinFragment;
import com.obnotro.livchat.module.chat.MessageChatActivity;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeScreen;
import com.obnotro.livchat.module.home.HomeViewPager;
import com.obnotro.livchat.module.samecity.SameCityFragment;
import com.obnotro.livchat.module.samecity.SameCityFragmentTest;
import com.obnotro.livchat.protocol.nano.VCProto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.gift.GiftRegistryHolder;
import stubs.server.api.ApiServer;

/** The chat entry of a running activity: it shows in a chat (here one opened from the same-city tab), and a tap offers the activity's gift (the coin store without gems). */
@RunWith(RobolectricTestRunner.class)
public class ChatEntryTest {
    @Test
    public void chatEntryOffersTheActivityGift() throws Exception {
        ApiServer server = ApiStandIn.start();
        VCProto.VPBProp gift = new VCProto.VPBProp();
        gift.id = "7";
        gift.title = "Rose";
        gift.gemsPrice = 10;
        gift.isActive = true;
        server.store.gifts.add(gift);
        // The activity refers to the gift by the number 7, while the store holds it under the
        // string id "7".
        ApiStandIn.startActivity(server, "roses", "Rose week").giftId = 7;
        server.store.sameCityEnabled = true;
        server.store.addAnchor("Lina", "east");
        HomeActivity home = HomeScreen.open();
        // The chat entry is built from the gift registry, so the chat is not opened until that
        // registry exists.
        assertTrue(HomeScreen.waitUntil(() -> GiftRegistryHolder.instance != null, 10000));

        // The chat with a local anchor, opened from her row on the same-city tab.
        SameCityFragment sameCity = (SameCityFragment) HomeScreen.openTab(home, HomeViewPager.INDEX_NEARBY);
        assertTrue(SameCityFragmentTest.pick(sameCity, 0, "east").contains("Lina"));
        // Discards every activity start already recorded, such as one from picking the row, so the
        // next intent taken is the one the message icon starts.
        while (shadowOf(home).getNextStartedActivity() != null) {
        }
        HomeScreen.tap(sameCity.binding.frameLayout.findViewById(R.id.iv_message));
        Intent toChat = HomeScreen.next(home);
        // The chat is built from the very intent home started, so it gets the anchor's extras as a
        // real navigation would.
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, toChat).setup().visible().get();
        // A one-element array lets the polling lambda hand the found view back out.
        View[] entry = new View[1];
        assertTrue("no chat entry", HomeScreen.waitUntil(() -> (entry[0] = chat.getWindow().getDecorView().findViewById(R.id.chat_entry)) != null
                && entry[0].hasOnClickListeners(), 15000));
        HomeScreen.shot(entry[0], "chat-entry");
        HomeScreen.tap(entry[0]);
        // The coin store fragment is looked up under its class's simple name.
        assertTrue("no coin store", HomeScreen.waitUntil(() -> chat.getSupportFragmentManager()
                .findFragmentByTag(BuyCoinFragment.class.getSimpleName()) != null, 10000));
    }
}
