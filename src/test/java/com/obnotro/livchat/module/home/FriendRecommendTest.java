package com.obnotro.livchat.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.module.api.ApiStandIn;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountManager;
import app.config.ConfigurationPreferences;
import app.databinding.RecyclerLayoutBinding;
import app.friend.recommend.FriendRecommendDialog;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;

/** Home recommends the anchors the user hasn't liked yet; adding them likes them all and the count is kept. */
@RunWith(RobolectricTestRunner.class)
public class FriendRecommendTest {
    /**
     * Looks the dialog up by its class's simple name as fragment tag, so it returns null before
     * the dialog is added and again after it is dismissed.
     */
    private static FriendRecommendDialog dialog(HomeActivity home) {
        return (FriendRecommendDialog) home.getSupportFragmentManager()
                .findFragmentByTag(FriendRecommendDialog.class.getSimpleName());
    }

    @Test
    public void recommendedAnchorsAreShownAndAddedAsLikes() throws Exception {
        ApiServer server = ApiStandIn.start();
        // One recommendation a day, so the first showing brings the stored count to 1, the value
        // checked below.
        server.store.recommendsPerDay = 1;
        ApiStore.Anchor mia = server.store.addAnchor("Mia", "");
        ApiStore.Anchor zoe = server.store.addAnchor("Zoe", "");
        ApiStore.Anchor ana = server.store.addAnchor("Ana", "");
        HomeActivity home = HomeScreen.open();
        String me = AccountManager.getInstance().getCurrentJid();
        // The binding is set only once the dialog's view exists; 15 s of real time lets the looper
        // clock run up to 150 s.
        assertTrue(HomeScreen.waitUntil(() -> dialog(home) != null && dialog(home).binding != null, 15000));

        // All three anchors are listed, and the showing is counted against the day's rule.
        RecyclerView list = ((RecyclerLayoutBinding) dialog(home).binding).recyclerView;
        assertEquals(3, list.getAdapter().getItemCount());
        // The count lives in a JSON string under this preference key, so the check matches the
        // serialized field.
        assertTrue(ConfigurationPreferences.getInstance().readString("friend_recommend_info").contains("\"showCount\":1"));

        // Add: every recommended anchor is liked, the dialog closes and the controller is done.
        HomeScreen.shot(list, "friend-recommend");
        // Tapping the dialog's root is what the test treats as the Add action.
        HomeScreen.tap(((RecyclerLayoutBinding) dialog(home).binding).root);
        // getOrDefault keeps the check from failing on null while the server has no liked set for
        // this user yet.
        assertTrue(HomeScreen.waitUntil(() -> server.store.liked.getOrDefault(me, new HashSet<>()).size() == 3, 10000));
        // Set equality ignores order but fails on any extra or missing jid.
        assertEquals(new HashSet<>(Arrays.asList(mia.info.jid, zoe.info.jid, ana.info.jid)), server.store.liked.get(me));
        assertTrue(HomeScreen.waitUntil(() -> dialog(home) == null, 3000));
        // The terms helper's state must read 256 after the dialog closes.
        assertEquals(256, home.termsHelper.state);
    }
}
