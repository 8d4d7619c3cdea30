package com.obnotro.livchat.module.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.activities.pages.ActivityPageActivity;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import co.weldania.xmpp.XMPPConnectionStateReporter;
import co.weldania.xmpp.XMPPManager;
import stubs.server.api.ApiServer;

/** The home entry of a running activity: it shows over home, and a tap opens the activity's page. */
@RunWith(RobolectricTestRunner.class)
public class HomeEntryTest {
    @Test
    public void entryOfAnActivityOpensItsPage() throws Exception {
        ApiServer server = ApiStandIn.start();
        HomeActivity home = HomeScreen.open();
        // No activity runs: home shows no entry.
        assertNull(home.getWindow().getDecorView().findViewById(R.id.main_entry));

        // An activity starts; home asks again once its connection is back (signed in again).
        ApiStandIn.startActivity(server, "spring", "Spring festival");
        XMPPConnectionStateReporter reporter = new XMPPConnectionStateReporter();
        reporter.connectionClosed();
        reporter.authenticated(XMPPManager.shared().getConnection(), true);

        View[] entry = new View[1];
        assertTrue("no entry", HomeScreen.waitUntil(() -> (entry[0] = home.getWindow().getDecorView().findViewById(R.id.main_entry)) != null
                && entry[0].isShown() && entry[0].hasOnClickListeners(), 15000));
        entry[0].performClick();

        Intent page = shadowOf(home).getNextStartedActivity();
        assertNotNull(page);
        assertEquals(ActivityPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/activity/spring", page.getStringExtra("target_url"));
        assertEquals("Spring festival", page.getStringExtra("target_title"));
    }
}
