package com.obnotro.livchat.module.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.activities.pages.ActivityPageActivity;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.api.ApiServer;

/** The home entry of the activity running at sign-in: it shows over home, and a tap opens the activity's page. */
@RunWith(RobolectricTestRunner.class)
public class HomeEntryTest {
    @Test
    public void entryOfAnActivityOpensItsPage() throws Exception {
        // The activity already runs when the user signs in: its entry shows over home, also on a slow device where
        // home's first frame (which gives its pages their views) comes after the server could have answered.
        ApiServer server = ApiStandIn.start();
        ApiStandIn.startActivity(server, "spring", "Spring festival");
        ActivityController<HomeActivity> controller = HomeScreen.signIn(true);
        HomeActivity home = controller.create().get();
        HomeScreen.inRealTime(() -> false, 2000);
        controller.start().postCreate(null).resume().visible();

        View[] entry = new View[1];
        assertTrue("no entry", HomeScreen.waitUntil(() -> (entry[0] = home.getWindow().getDecorView().findViewById(R.id.main_entry)) != null
                && entry[0].isShown() && entry[0].hasOnClickListeners(), 15000));
        // Its art comes from the server and scales in.
        HomeScreen.waitUntil(() -> ((android.widget.ImageView) entry[0]).getDrawable() != null, 10000);
        HomeScreen.shot(entry[0], "home-entry");
        HomeScreen.tap(entry[0]);

        Intent page = HomeScreen.next(home);
        assertNotNull(page);
        assertEquals(ActivityPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/activity/spring", page.getStringExtra("target_url"));
        assertEquals("Spring festival", page.getStringExtra("target_title"));
        // The page opens under its header, titled with the activity.
        ActivityPageActivity pageScreen = Robolectric.buildActivity(ActivityPageActivity.class, page).setup().get();
        HomeScreen.shot(pageScreen.getWindow().getDecorView(), "activity-page");
        assertTrue(HomeScreen.texts(pageScreen.getWindow().getDecorView()).contains("Spring festival"));
    }
}
