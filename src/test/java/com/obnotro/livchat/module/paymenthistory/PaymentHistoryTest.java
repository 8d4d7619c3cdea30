package com.obnotro.livchat.module.paymenthistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import app.account.AccountManager;
import app.billing.channel.PaymentChannelsTest;
import app.databinding.WebViewBinding;
import com.obnotro.livchat.R;
import com.obnotro.livchat.Screens;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.billing.ui.coin.CoinStoreTest;
import com.obnotro.livchat.module.home.HomeScreen;
import com.obnotro.livchat.module.mine.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.api.ApiServer;

/**
 * Payment history, from the me tab's row that main info's history page turns on: the page loads in the app's
 * language once the server's history token for this account is in (the page asks for it), and closing ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentHistoryTest {

    @Test
    public void historyPageLoadsWithTheAccountsTokenAndCloses() throws Exception {
        ApiServer server = ApiStandIn.start();
        MineFragment me = CoinStoreTest.openMeTab();
        assertEquals(View.VISIBLE, me.getView().findViewById(R.id.payment_history).getVisibility());
        CoinStoreTest.openFromMe(me, R.id.payment_history);
        Intent intent = shadowOf(me.requireActivity()).getNextStartedActivity();

        PaymentHistoryActivity history = Robolectric.buildActivity(PaymentHistoryActivity.class, intent).setup().visible().get();
        HomeScreen.waitUntil(() -> history.returnUrl != null, 10000);
        WebView page = ((WebViewBinding) history.binding).webView;
        CoinStoreTest.settle();
        Screens.shot(page, "payment-history");
        PaymentChannelsTest.assertPageTakesTheScreen(page);
        assertEquals(server.baseUrl() + "/history?lang=en", shadowOf(page).getLastLoadedUrl());
        // What the page's script gets when it asks for the token: the one the server keeps for this account.
        assertEquals(AccountManager.getCurrentJid(), server.store.payments.historyTokens.get(history.requestToken()));
        history.onClose();
        assertTrue(history.isFinishing());
    }
}
