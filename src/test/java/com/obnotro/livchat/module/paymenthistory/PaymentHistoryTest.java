package com.obnotro.livchat.module.paymenthistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.account.AccountManager;
import app.databinding.WebViewBinding;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.mine.MineFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;

/**
 * Payment history, from the me tab's row that main info's history page turns on: the page loads in the app's
 * language once the server's history token for this account is in (the page asks for it), and closing ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentHistoryTest {

    @Test
    public void historyPageLoadsWithTheAccountsTokenAndCloses() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Account account = ApiStandIn.signIn(server, server.store.createAccount(4));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment me = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        View row = me.getView().findViewById(R.id.payment_history);
        AccountManager.getInstance().requestMainInfo(null);
        long end = System.currentTimeMillis() + 10000;
        while (row.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();

        PaymentHistoryActivity history = Robolectric.buildActivity(PaymentHistoryActivity.class, intent).setup().get();
        end = System.currentTimeMillis() + 10000;
        while (history.returnUrl == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(server.baseUrl() + "/history?lang=en", shadowOf(((WebViewBinding) history.binding).webView).getLastLoadedUrl());
        // What the page's script gets when it asks for the token: the one the server keeps for this account.
        assertEquals(account.jid, server.store.payments.historyTokens.get(history.requestToken()));
        history.onClose();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(history.isFinishing());
    }
}
