package com.obnotro.livchat.module.live.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.Manifest;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.chat.MessageChatActivity;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeScreen;
import com.obnotro.livchat.module.live.CallState;
import com.obnotro.livchat.module.live.LiveActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.AccountManager;
import app.config.ConfigurationPreferences;
import app.jalrito.DiscoverFragment;
import app.jalrito.MatchCardHolder;
import app.databinding.MatchPageBinding;
import app.jalrito.JalriToCache;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;

/**
 * The match-success page of a match call with an online anchor: "say hello" opens the chat and greets the anchor
 * with one of the server's greets (stored in the thread), then asks for the anchor's auto-reply, which is counted.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchGreetTest {
    /** Opens the match call with an online anchor with the intent the discover tab starts when a like comes back (MatchResultHandler): its match page. */
    static MatchSuccessOnlineFragment matchPage(HomeActivity home, ApiStore.Anchor anchor) throws InterruptedException {
        Intent call = new Intent(home, LiveActivity.class).putExtra("EXTRA_ACCOUNT", AccountManager.getInstance().getCurrentJid())
                .putExtra("EXTRA_CONTACT", anchor.info.jid).putExtra("EXTRA_CALL_STREAMS", "VIDEO").putExtra("EXTRA_CONVER_STATE", CallState.CALL)
                .putExtra("source", "matching_success_other").putExtra("is_wait_mode", false).putExtra("anchor_info", anchor.info)
                .putExtra("is_match_call", true).putExtra("price", anchor.info.videoChatPrice).putExtra("root", "matching_success_other");
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, call).setup().visible().get();
        HomeScreen.waitUntil(() -> live.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null, 3000);
        return (MatchSuccessOnlineFragment) live.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void helloOpensTheChatStoresAGreetAndCountsTheAutoReply() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Anchor mia = server.store.addAnchor("Mia", "");
        server.store.addGreet("en", "hello_1", "Hi Mia, nice to match!");
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity home = HomeScreen.open();
        String me = AccountManager.getInstance().getCurrentJid();
        mia.likes.add(me);

        // Mia's card is liked and she likes back: the match call opens on its match page.
        DiscoverFragment discover = (DiscoverFragment) home.binding.viewPager.getCurrentFragment();
        HomeScreen.match(discover);
        HomeScreen.tap(((MatchCardHolder) discover.binding.panelLayout.getTopView().getTag()).likeButton);
        Intent[] call = new Intent[1];
        assertTrue(HomeScreen.inRealTime(() -> (call[0] = shadowOf(home).getNextStartedActivity()) != null
                && LiveActivity.class.getName().equals(call[0].getComponent().getClassName()), 20000));
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, call[0]).setup().visible().get();
        HomeScreen.waitUntil(() -> live.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null, 3000);
        MatchSuccessOnlineFragment page = (MatchSuccessOnlineFragment) live.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        HomeScreen.waitUntil(() -> false, 1000);
        HomeScreen.shot(page.getView(), "match-page");

        HomeScreen.tap(((MatchPageBinding) page.binding).overlayContainer);
        Intent chat = HomeScreen.next(live);
        assertEquals(MessageChatActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(live.isFinishing());

        // The greet is stored in the thread with the anchor, and the anchor's auto-reply is requested and counted.
        assertTrue(HomeScreen.waitUntil(() -> ConfigurationPreferences.getInstance().preferences.getInt(JalriToCache.getReplyCountKey(), 0) == 1, 15000));
        assertEquals(Collections.singleton(mia.info.jid), server.store.autoReplied.get(me));
        Message greet = null;
        for (Message message : DaoCore.daoSession.getMessageDao().loadAll()) {
            if ("Hi Mia, nice to match!".equals(message.getTextString())) {
                greet = message;
            }
        }
        assertEquals(mia.info.jid, greet.getThread().getEntityID());
    }
}
