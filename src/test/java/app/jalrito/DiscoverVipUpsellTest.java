package app.jalrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.AccountHelper;
import app.config.ConfigurationPreferences;
import stubs.server.api.ApiServer;
import vip.subscription.VipSubscribeDialog;

/**
 * VIP offers on the discover tab (the store answers unpaid): the pass that spends the server's last free swipe
 * offers VIP once; the cards after it show the VIP layout instead of the video, whose button offers VIP again.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverVipUpsellTest {
    @Test
    public void lastFreeSwipeOffersVipAndTheLockedCardsButtonOffersItAgain() throws Exception {
        ApiServer server = ApiStandIn.start();
        // The match turns this into match_free_swipe_count, so it reads 1 before the swipe and 0
        // after it.
        server.store.dailyFreeLikes = 1;
        // Three anchors, so a card is still left after Mia is passed, with Zoe on top.
        for (String name : new String[] {"Mia", "Zoe", "Ana"}) {
            server.store.addAnchor(name, "");
        }
        // The permission is granted before home opens; without it, the cards open under the camera
        // guide that DiscoverCameraTest taps through.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity home = HomeScreen.open();
        DiscoverFragment discover = (DiscoverFragment) home.binding.viewPager.getCurrentFragment();
        HomeScreen.match(discover);
        assertEquals(1, ConfigurationPreferences.getInstance().readLong("match_free_swipe_count"));
        // The match alone shows no offer; only the swipe that spends the last free swipe should.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("VipSubscribeDialog"));

        HomeScreen.dragLeft(discover.binding.panelLayout);
        assertTrue(HomeScreen.waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("VipSubscribeDialog") != null, 5000));
        VipSubscribeDialog offer = (VipSubscribeDialog) home.getSupportFragmentManager().findFragmentByTag("VipSubscribeDialog");
        assertEquals("home_page_vip_dialog", offer.getArguments().getString("source"));
        assertEquals(0, ConfigurationPreferences.getInstance().readLong("match_free_swipe_count"));
        // The stored flag and the unpaid account are what lock the cards checked below.
        assertTrue(ConfigurationPreferences.getInstance().readBoolean("has_show_card_swipe_vip"));
        assertFalse(AccountHelper.isVip());
        HomeScreen.shot(offer.getView(), "discover-vip-offer");
        HomeScreen.tap(offer.getView().findViewById(com.obnotro.livchat.R.id.iv_close));
        // The wait runs until the first dialog is gone, so the lookup after the button tap can
        // only find the new one.
        assertTrue(HomeScreen.waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("VipSubscribeDialog") == null, 3000));

        // The next card is locked: the VIP layout shows where the video would, and its button offers VIP.
        MatchCardHolder card = (MatchCardHolder) discover.binding.panelLayout.getTopView().getTag();
        assertTrue(HomeScreen.waitUntil(() -> card.vipLayout.getVisibility() == View.VISIBLE, 3000));
        assertEquals("Zoe", card.nickname.getText().toString());
        HomeScreen.shot(card.vipButton, "discover-locked-card");
        HomeScreen.tap(card.vipButton);
        assertTrue(HomeScreen.waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("VipSubscribeDialog") != null, 3000));
        Fragment camera = home.getSupportFragmentManager().findFragmentByTag("VipSubscribeDialog");
        // The tag is the same as before; only the source, home_page_camera, tells this offer apart
        // from the swipe's.
        assertEquals("home_page_camera", camera.getArguments().getString("source"));
    }
}
