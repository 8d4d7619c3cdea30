package app.jalrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeScreen;
import com.obnotro.livchat.module.like.LikeShipmentActivity;
import com.obnotro.livchat.module.match.cover.CardCoverLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.api.ApiServer;

/**
 * The match cover's other ends: a match the server has no cards for shows "Retry", which matches again; a page that
 * comes while the last cards leave shows its cards; once the last card is passed the cover comes back with a button
 * to the likes page.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchCoverTest {
    @Test
    public void noCardsOffersRetryAndTheLastCardPassedLeadsToTheLikes() throws Exception {
        ApiServer server = ApiStandIn.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity home = HomeScreen.open();
        DiscoverFragment discover = (DiscoverFragment) home.binding.viewPager.getCurrentFragment();
        CardCoverLayout cover = discover.binding.coverLayout;

        HomeScreen.tap(cover.mDataBinding.statusText);
        HomeScreen.awaitMatchAnswer(discover);
        assertTrue(HomeScreen.waitUntil(() -> cover.mDataBinding.leftContainer.getVisibility() == View.VISIBLE, 15000));
        assertEquals(home.getString(R.string.retry), cover.mDataBinding.ageText.getText().toString());
        HomeScreen.shot(cover, "match-cover-retry");

        server.store.addAnchor("Mia", "");
        server.store.addAnchor("Zoe", "");
        HomeScreen.tap(cover.mDataBinding.ageText);
        HomeScreen.awaitMatchAnswer(discover);
        assertTrue(HomeScreen.waitUntil(() -> discover.matchState.getValue() == MatchState.MATCH_RESULT, 15000));
        assertEquals(View.GONE, cover.getVisibility());
        assertEquals("Mia", ((MatchCardHolder) discover.binding.panelLayout.getTopView().getTag()).nickname.getText().toString());

        // Both cards passed while the next page, asked for as Mia leaves, is on its way (the server answers once
        // both are gone): it comes while the cards fade out, and its card shows.
        server.store.addAnchor("Ana", "");
        synchronized (server.store) {
            HomeScreen.dragLeft(discover.binding.panelLayout);
            assertTrue(HomeScreen.waitUntil(() -> "Zoe".equals(((MatchCardHolder) discover.binding.panelLayout.getTopView().getTag()).nickname.getText().toString()), 3000));
            HomeScreen.dragLeft(discover.binding.panelLayout);
            assertTrue(HomeScreen.waitUntil(() -> discover.matchState.getValue() == MatchState.MATCH_NO_CARD, 3000));
        }
        for (long end = System.currentTimeMillis() + 15000; discover.matchState.getValue() != MatchState.MATCH_RESULT && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The camera starts behind the card 2 s after the cards show; by then the fades are over.
        assertTrue(HomeScreen.waitUntil(() -> !discover.handler.hasMessages(10006), 5000));
        HomeScreen.shot(discover.getView(), "match-next-page-after-last-card");
        assertEquals(View.VISIBLE, discover.binding.roundFrame.getVisibility());
        assertEquals(1f, discover.binding.roundFrame.getAlpha(), 0f);
        assertEquals(View.VISIBLE, discover.binding.dislikeCountdown.getVisibility());
        assertEquals("Ana", ((MatchCardHolder) discover.binding.panelLayout.getTopView().getTag()).nickname.getText().toString());

        HomeScreen.dragLeft(discover.binding.panelLayout);
        assertTrue(HomeScreen.waitUntil(() -> discover.matchState.getValue() == MatchState.MATCH_NO_CARD
                && cover.getVisibility() == View.VISIBLE && cover.mDataBinding.leftContainer.getVisibility() == View.VISIBLE, 5000));
        assertEquals(home.getString(R.string.no_card_btn), cover.mDataBinding.ageText.getText().toString());
        HomeScreen.shot(cover, "match-cover-no-more-cards");
        // Shown empty again, the cover drops its own pending posts and none of the window's.
        boolean[] ran = new boolean[1];
        cover.getRootView().post(() -> ran[0] = true);
        cover.showEmpty(true);
        assertTrue(HomeScreen.waitUntil(() -> ran[0], 5000));
        HomeScreen.tap(cover.mDataBinding.ageText);
        Intent likes = HomeScreen.next(home);
        assertEquals(LikeShipmentActivity.class.getName(), likes.getComponent().getClassName());
    }
}
