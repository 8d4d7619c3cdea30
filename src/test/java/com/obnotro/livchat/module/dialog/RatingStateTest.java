/*
 * Checks the rating dialog against a server count of 3, using four anchors as match cards. Home
 * opens with the camera already granted, and the discover page is matched. Each dragLeft passes a
 * card, and the test follows three pieces of state: RatingConfig.RATING.count, the RatingFragment
 * tag and the rate_showed and card_swipe_count preferences. The singleton and the preferences
 * carry the state from step to step, so the order of the drags matters.
 */
package com.obnotro.livchat.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.ConfigurationPreferences;
import app.jalrito.DiscoverFragment;
import stubs.server.api.ApiServer;

/**
 * The rating dialog, reached through the match cards: once the cards shown and passed reach the
 * server's count (main info's ratingInfo), it shows once, and that is remembered.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingStateTest {
    @Test
    public void ratingDialogShowsOnceWhenPassedCardsReachTheServersCount() throws Exception {
        ApiServer server = ApiStandIn.start();
        // The count runs 1 when the first card shows, 2 on the first pass and 3 on the second,
        // which meets the server's count.
        server.store.ratingSwipeLeftCount = 3;
        // Four anchors leave a card to drag even after the dialog has shown.
        for (String name : new String[] {"Mia", "Zoe", "Ana", "Eva"}) {
            server.store.addAnchor(name, "");
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity home = HomeScreen.open();
        DiscoverFragment discover = (DiscoverFragment) home.binding.viewPager.getCurrentFragment();
        HomeScreen.match(discover);
        // The first card shown counts once.
        assertEquals(1, RatingConfig.RATING.count);

        HomeScreen.dragLeft(discover.binding.panelLayout);
        assertTrue(HomeScreen.waitUntil(() -> RatingConfig.RATING.count == 2, 3000));
        // At 2, the count is still below 3: no dialog is shown and nothing is remembered.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("RatingFragment"));
        assertFalse(ConfigurationPreferences.getInstance().readBoolean("rate_showed"));

        HomeScreen.dragLeft(discover.binding.panelLayout);
        // The second pass brings the count to 3, so the dialog shows and rate_showed is stored.
        assertTrue(HomeScreen.waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("RatingFragment") != null, 3000));
        assertTrue(ConfigurationPreferences.getInstance().readBoolean("rate_showed"));

        // Once shown, later passes are not counted.
        HomeScreen.dragLeft(discover.binding.panelLayout);
        // The wait's result is not checked; the assertions below fail if the count moved past 3.
        HomeScreen.waitUntil(() -> ConfigurationPreferences.getInstance().readLong("card_swipe_count") == 3, 3000);
        assertEquals(3, ConfigurationPreferences.getInstance().readLong("card_swipe_count"));
        assertEquals(3, RatingConfig.RATING.count);
        // The listener stays set after the dialog has shown.
        assertNotNull(RatingConfig.RATING.listener);
    }
}
