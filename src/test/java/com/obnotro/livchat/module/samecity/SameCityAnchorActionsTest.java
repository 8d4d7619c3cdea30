/*
 * Opens the same-city tab, picks a region and taps one anchor's row three ways, checking the
 * intent each tap starts. HomeScreen.next returns the next activity intent started from home, so
 * each check reads the intent from the tap just before it. The message and call intents carry the
 * anchor's jid. The call intent also carries the local source tag and the anchor's video price.
 * The profile intent's URI must contain the encoded jid.
 */
package com.obnotro.livchat.module.samecity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.chat.MessageChatActivity;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeScreen;
import com.obnotro.livchat.module.home.HomeViewPager;
import com.obnotro.livchat.module.live.LiveActivity;
import com.obnotro.livchat.module.mine.UserDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;

/** A local anchor's row on the same-city tab: its message icon opens the chat, its video icon calls, the row opens the profile. */
@RunWith(RobolectricTestRunner.class)
public class SameCityAnchorActionsTest {
    @Test
    public void rowIconsOpenChatAndCallAndTheRowOpensTheProfile() throws Exception {
        ApiServer server = ApiStandIn.start();
        server.store.sameCityEnabled = true;
        // The anchor record is kept so its jid and price can be compared with the intent extras.
        ApiStore.Anchor zoe = server.store.addAnchor("Zoe", "east");
        HomeActivity home = HomeScreen.open();
        SameCityFragment sameCity = (SameCityFragment) HomeScreen.openTab(home, HomeViewPager.INDEX_NEARBY);
        // Taps row 0 of the region dialog and waits until the page key is east and the list has
        // settled.
        assertTrue(SameCityFragmentTest.pick(sameCity, 0, "east").contains("Zoe"));

        View message = sameCity.binding.frameLayout.findViewById(R.id.iv_message);
        HomeScreen.shot(message, "same-city-anchor");
        HomeScreen.tap(message);
        Intent chat = HomeScreen.next(home);
        assertEquals(MessageChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(zoe.info.jid, chat.getStringExtra("TARGET_JID"));

        HomeScreen.tap(sameCity.binding.frameLayout.findViewById(R.id.iv_video_call));
        Intent call = HomeScreen.next(home);
        assertEquals(LiveActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(zoe.info.jid, call.getStringExtra("EXTRA_CONTACT"));
        assertEquals("local", call.getStringExtra("source"));
        assertEquals(zoe.info.videoChatPrice, call.getIntExtra("price", 0));

        // Climbs from the message icon to the RecyclerView's direct child, which is the row
        // itself, so the tap goes to the row and not an icon.
        View row = message;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        HomeScreen.tap(row);
        Intent profile = HomeScreen.next(home);
        assertEquals(UserDetailActivity.class.getName(), profile.getComponent().getClassName());
        // The jid is compared URI-encoded because toUri escapes extras; the whole URI serves as
        // the failure message.
        assertTrue(profile.toUri(0), profile.toUri(0).contains(android.net.Uri.encode(zoe.info.jid)));
    }
}
