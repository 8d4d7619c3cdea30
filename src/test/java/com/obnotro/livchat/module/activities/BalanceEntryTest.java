package com.obnotro.livchat.module.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowWebView;

import activity.page.PagerJsBridge;
import app.chat.ui.EntryController;
import app.databinding.WebPageBinding2;
import app.gift.GiftRegistryHolder;
import app.type.EntryType;
import co.weldania.xmpp.XMPPConnectionStateReporter;
import co.weldania.xmpp.XMPPManager;
import stubs.server.api.ApiServer;

/** The balance entry of an activity: its result page shows over home once loaded; closed, it leaves the entry that opens the activity's page. */
@RunWith(RobolectricTestRunner.class)
public class BalanceEntryTest {
    @Test
    public void balanceEntryShowsTheResultPageThenTheEntry() throws Exception {
        ApiServer server = ApiStandIn.start();
        HomeActivity home = HomeScreen.open();
        // An activity starts; home asks again once its connection is back (signed in again).
        ApiStandIn.startActivity(server, "recharge", "Recharge bonus").status = 1;
        XMPPConnectionStateReporter reporter = new XMPPConnectionStateReporter();
        reporter.connectionClosed();
        reporter.authenticated(XMPPManager.shared().getConnection(), true);

        // The first visit loads the activity's result page, hidden until it has loaded.
        assertTrue("no result page", HomeScreen.waitUntil(() -> GiftRegistryHolder.instance != null
                && ((EntryController) GiftRegistryHolder.instance.getEntry(EntryType.ENTRY_TYPE_MAIN)).webPanel.binding != null, 15000));
        EntryController entry = (EntryController) GiftRegistryHolder.instance.getEntry(EntryType.ENTRY_TYPE_MAIN);
        WebPageBinding2 page = (WebPageBinding2) entry.webPanel.binding;
        ShadowWebView web = shadowOf(page.webView);
        assertEquals(server.baseUrl() + "/activity/recharge/result?lang=en", web.getLastLoadedUrl());
        assertFalse(page.getRoot().isShown());
        web.getWebViewClient().onPageFinished(page.webView, web.getLastLoadedUrl());
        assertTrue(page.getRoot().isShown());
        HomeScreen.shot(page.getRoot(), "balance-result-page");
        assertTrue(entry.config.balanceEntryShown);

        // Its script closes it: the entry stays over home, and a tap on it opens the activity page.
        ((PagerJsBridge) web.getJavascriptInterface("jsInteractive")).closePager();
        View[] icon = new View[1];
        assertTrue("no entry", HomeScreen.waitUntil(() -> (icon[0] = home.getWindow().getDecorView().findViewById(R.id.main_entry)) != null
                && icon[0].isShown() && icon[0].hasOnClickListeners(), 10000));
        assertNull(entry.webPanel.binding);
        HomeScreen.tap(icon[0]);
        Intent activityPage = HomeScreen.next(home);
        assertEquals(ActivityPageActivity.class.getName(), activityPage.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/activity/recharge", activityPage.getStringExtra("target_url"));
    }
}
