package com.obnotro.livchat.module.like;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.UserItemBinding;
import com.obnotro.livchat.R;
import com.obnotro.livchat.model.UserProfile;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.chat.ChatScreen;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeScreen;
import com.obnotro.livchat.module.home.HomeViewPager;
import com.obnotro.livchat.module.live.LiveActivity;
import com.obnotro.livchat.module.mine.UserDetailActivity;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import app.account.AccountManager;
import app.anchor.AnchorProfile;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;
import vip.subscription.VipSubscribeDialog;

/** The like lists, opened from the messages tab: "I like" lists the anchors this user liked, "Likes me" those who like the user; tapping their cells. */
@RunWith(RobolectricTestRunner.class)
public class LikeShipmentActivityTest {
    private static LikeShipmentActivity likes;

    /** Taps the row's entry on the messages tab, opens the like list it starts and returns its texts once it lists the name. */
    private static List<String> open(HomeActivity home, int title, String listed) throws InterruptedException {
        View[] entry = new View[1];
        assertTrue(HomeScreen.waitUntil(() -> (entry[0] = ChatScreen.withText(home.getWindow().getDecorView(), home.getString(title))) != null, 5000));
        // Drop what home started meanwhile (its permission requests), so the next one is the tap's.
        while (shadowOf(home).getNextStartedActivity() != null) {
        }
        HomeScreen.tap((View) entry[0].getParent());
        Intent intent = HomeScreen.next(home);
        assertEquals(LikeShipmentActivity.class.getName(), intent.getComponent().getClassName());
        likes = Robolectric.buildActivity(LikeShipmentActivity.class, intent).setup().visible().get();
        View window = likes.getWindow().getDecorView();
        HomeScreen.waitUntil(() -> HomeScreen.texts(window).contains(listed), 20000);
        // The list opens refreshing, its refresh header pulled down; after the answer the header closes and the list
        // slides back up, and until then the list lets no tap through to its cells.
        BaseLikeShipFragment list = (BaseLikeShipFragment) likes.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(HomeScreen.waitUntil(() -> list.binding.recyclerView.smartRefreshLayout.getState() == RefreshState.None, 10000));
        HomeScreen.shot(window, "likes-" + listed);
        return HomeScreen.texts(window);
    }

    private static LikeItemView cell(View view) {
        if (view instanceof LikeItemView && view.isShown()) {
            return (LikeItemView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                LikeItemView found = cell(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the shown cell with a listener registered, taps its call button, checks the call screen it starts for the anchor and source, then taps its photo. */
    private static void tapCell(String jid, String source) throws InterruptedException {
        LikeItemView cell = cell(likes.getWindow().getDecorView());
        assertNotNull(cell);
        UserItemBinding binding = DataBindingUtil.getBinding(cell.getChildAt(0));
        // Drop what home started meanwhile (its permission requests), so the next ones are the taps'.
        while (shadowOf(likes).getNextStartedActivity() != null) {
        }
        // A listener registered on the cell gets the cell's anchor when the cell is clicked.
        AnchorProfile[] clicked = new AnchorProfile[1];
        cell.registerClickListener(anchor -> clicked[0] = anchor);
        cell.performClick();
        assertEquals(jid, clicked[0].jid);
        HomeScreen.tap(binding.avatarView);
        Intent call = HomeScreen.next(likes);
        assertEquals(LiveActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(jid, call.getStringExtra("EXTRA_CONTACT"));
        assertEquals(source, call.getStringExtra("source"));
        HomeScreen.tap(binding.badgeView);
    }

    @Test
    public void likeListsShowTheAnchorsLikedAndThoseWhoLikeTheUser() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Anchor mia = server.store.addAnchor("Mia", "");
        ApiStore.Anchor zoe = server.store.addAnchor("Zoe", "");
        server.store.addAnchor("Ana", "");
        HomeActivity home = HomeScreen.open();
        String me = AccountManager.getInstance().getCurrentJid();
        server.store.liked.put(me, new java.util.HashSet<>(Collections.singleton(mia.info.jid)));
        zoe.likes.add(me);
        HomeScreen.openTab(home, HomeViewPager.INDEX_MESSAGE);

        List<String> iLike = open(home, R.string.likeship_Iliked_title, "Mia");
        assertTrue(iLike.toString(), iLike.contains("Mia") && !iLike.contains("Zoe") && !iLike.contains("Ana"));
        // A liked anchor: call from the cell, its photo opens the profile.
        tapCell(mia.info.jid, "i_like");
        Intent profile = HomeScreen.next(likes);
        assertEquals(UserDetailActivity.class.getName(), profile.getComponent().getClassName());
        UserProfile user = profile.getParcelableExtra("user");
        assertEquals(mia.info.jid, user == null ? profile.getStringExtra("jid") : user.jid);
        List<String> likesMe = open(home, R.string.likeship_likedme_title, "Zoe");
        assertTrue(likesMe.toString(), likesMe.contains("Zoe") && !likesMe.contains("Mia"));
        // One who likes a non-VIP user: the photo is locked, its tap offers VIP instead of the profile.
        tapCell(zoe.info.jid, "like_me");
        assertTrue(HomeScreen.waitUntil(() -> likes.getSupportFragmentManager()
                .findFragmentByTag(VipSubscribeDialog.class.getSimpleName()) != null, 10000));
        assertEquals(null, shadowOf(likes).getNextStartedActivity());
    }
}
