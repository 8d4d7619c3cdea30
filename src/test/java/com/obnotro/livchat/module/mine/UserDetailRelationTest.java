/*
 * Seeds two anchors, one in the signed-in account's liked set and one in its disliked set, then
 * checks each profile's like button by its selected state and by the pixel colour drawn on screen.
 * A tap on the passed anchor's button must select it and add that anchor to the stored liked set.
 * The colour then read must differ from the colour before the tap and must match the colour on the
 * liked anchor's newly opened page. likeButtonOnProfile opens a page and waits for the relation,
 * and colourDrawn renders the window and samples one pixel.
 */
package com.obnotro.livchat.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.obnotro.livchat.Screens;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.HomeScreen;
import com.obnotro.livchat.module.like.LikeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ConcurrentHashMap;

import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;

@RunWith(RobolectricTestRunner.class)
public class UserDetailRelationTest {
    /**
     * The like button shows the relation the server keeps, in the colour it is drawn in: liked for an anchor liked
     * before, not for one passed on, until the user taps it there.
     */
    @Test
    public void theLikeButtonShowsTheStoredRelation() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Anchor liked = server.store.addAnchor("Mia", "");
        ApiStore.Anchor passed = server.store.addAnchor("Noa", "");
        ApiStore.Account user = ApiStandIn.signIn(server, server.store.createAccount(4));
        // computeIfAbsent creates the account's set when it has none yet, so the add works on an
        // empty store.
        server.store.liked.computeIfAbsent(user.jid, k -> ConcurrentHashMap.newKeySet()).add(liked.info.jid);
        server.store.disliked.computeIfAbsent(user.jid, k -> ConcurrentHashMap.newKeySet()).add(passed.info.jid);

        UserDetailActivity page = likeButtonOnProfile(passed.info.jid, false);
        LottieAnimationView like = page.fragment.binding.mediaSection;
        int notLikedColour = colourDrawn(like);
        Screens.tap(like);
        assertTrue("the tap did not like the anchor", HomeScreen.waitUntil(() -> like.isSelected()
                && server.store.liked.get(user.jid).contains(passed.info.jid), 10000));
        int likedColour = colourDrawn(like);
        Screens.shot(like, "profile-liked");
        assertNotEquals("liked and not liked look the same", notLikedColour, likedColour);

        // A new page for the liked anchor must start selected, and equal colours show that the
        // stored relation is drawn like a fresh tap.
        page = likeButtonOnProfile(liked.info.jid, true);
        assertEquals(likedColour, colourDrawn(page.fragment.binding.mediaSection));
    }

    /** Opens the anchor's profile and waits until its like button shows the stored relation ("liked" or not). */
    private static UserDetailActivity likeButtonOnProfile(String jid, boolean liked) throws InterruptedException {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class)
                .putExtra("jid", jid).putExtra("source", "test");
        UserDetailActivity page = Robolectric.buildActivity(UserDetailActivity.class, open).setup().visible().get();
        // Both conditions are needed: when liked is false, an unselected button alone would also
        // match a relation that has not loaded yet. The asserts below, not the wait, report a
        // timeout.
        HomeScreen.waitUntil(() -> LikeManager.getInstance().relations.containsKey(jid)
                && page.fragment.binding.mediaSection.isSelected() == liked, 10000);
        assertFalse(page.isFinishing());
        assertTrue("relation not loaded", LikeManager.getInstance().relations.containsKey(jid));
        assertEquals(liked, page.fragment.binding.mediaSection.isSelected());
        return page;
    }

    /** The colour the window shows in the like button's upper part, between its edge and its heart. */
    private static int colourDrawn(View like) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = like.getRootView();
        // The whole root view is drawn into an ARGB bitmap the size of the window, so the pixel
        // includes anything layered over the button.
        Bitmap window = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(window));
        Rect shown = new Rect();
        // The visible rect must be as tall as the button, so a button clipped at its top or bottom
        // fails instead of sampling the wrong point.
        assertTrue("the like button is not on screen", like.getGlobalVisibleRect(shown) && shown.height() == like.getHeight());
        // Samples the horizontal centre one eighth of the button's height below its top; for a
        // 96-pixel button that is 12 pixels down.
        return window.getPixel(shown.centerX(), shown.top + like.getHeight() / 8);
    }
}
