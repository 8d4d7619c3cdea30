package com.obnotro.livchat.module.activities;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.billing.ui.coin.BuyCoinFragment;
import com.obnotro.livchat.module.chat.MessageChatActivity;
import com.obnotro.livchat.module.home.HomeScreen;
import com.obnotro.livchat.protocol.nano.VCProto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.gift.GiftRegistryHolder;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;

/** The chat entry of a running activity: it shows in a chat, and a tap offers the activity's gift (the coin store without gems). */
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
        ApiStandIn.startActivity(server, "roses", "Rose week").giftId = 7;
        ApiStore.Anchor anchor = server.store.addAnchor("Lina", "");
        HomeScreen.open();
        assertTrue(HomeScreen.waitUntil(() -> GiftRegistryHolder.instance != null, 10000));

        Intent toChat = new Intent(RuntimeEnvironment.getApplication(), MessageChatActivity.class)
                .putExtra("TARGET_JID", anchor.info.jid).putExtra("SOURCE", "test");
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, toChat).setup().visible().get();
        View[] entry = new View[1];
        assertTrue("no chat entry", HomeScreen.waitUntil(() -> (entry[0] = chat.getWindow().getDecorView().findViewById(R.id.chat_entry)) != null
                && entry[0].hasOnClickListeners(), 15000));
        entry[0].performClick();
        assertTrue("no coin store", HomeScreen.waitUntil(() -> chat.getSupportFragmentManager()
                .findFragmentByTag(BuyCoinFragment.class.getSimpleName()) != null, 10000));
    }
}
