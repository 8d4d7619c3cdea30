package com.obnotro.livchat.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obnotro.livchat.module.setting.about.AboutUsActivity;

import app.config.ConfigurationPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The rating dialog: shown once, when the swipes reach the server's threshold, and remembered. */
@RunWith(RobolectricTestRunner.class)
public class RatingStateTest {
    @Test
    public void ratingDialogShowsOnceAtTheThreshold() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        RatingState state = new RatingState();
        state.threshold = 2;

        state.recordAndMaybeShow(activity, null);
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("RatingFragment"));

        state.recordAndMaybeShow(activity, null);
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("RatingFragment"));
        assertTrue(ConfigurationPreferences.getInstance().readBoolean("rate_showed"));

        // Once shown, later swipes are not counted.
        state.recordAndMaybeShow(activity, null);
        assertEquals(2, state.count);
    }
}
