package app.jalrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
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
 * The match cover's other ends: a match the server has no cards for shows "Retry", which matches again; once the
 * last card is passed the cover comes back with a button to the likes page.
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
        HomeScreen.tap(cover.mDataBinding.ageText);
        HomeScreen.awaitMatchAnswer(discover);
        assertTrue(HomeScreen.waitUntil(() -> discover.matchState.getValue() == MatchState.MATCH_RESULT, 15000));
        assertEquals(View.GONE, cover.getVisibility());
        assertEquals("Mia", ((MatchCardHolder) discover.binding.panelLayout.getTopView().getTag()).nickname.getText().toString());

        HomeScreen.dragLeft(discover.binding.panelLayout);
        assertTrue(HomeScreen.waitUntil(() -> discover.matchState.getValue() == MatchState.MATCH_NO_CARD
                && cover.getVisibility() == View.VISIBLE && cover.mDataBinding.leftContainer.getVisibility() == View.VISIBLE, 5000));
        assertEquals(home.getString(R.string.no_card_btn), cover.mDataBinding.ageText.getText().toString());
        HomeScreen.shot(cover, "match-cover-no-more-cards");
        HomeScreen.tap(cover.mDataBinding.ageText);
        Intent likes = HomeScreen.next(home);
        assertEquals(LikeShipmentActivity.class.getName(), likes.getComponent().getClassName());
    }
}
