package com.obnotro.livchat.module.paymenthistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.databinding.WebViewBinding;
import com.obnotro.livchat.module.api.ApiStandIn;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.api.ApiServer;

/** Payment history: once the page token request answers, the history page loads in the app's language; closing ends it. */
@RunWith(RobolectricTestRunner.class)
public class PaymentHistoryTest {

    @Test
    public void historyPageLoadsAfterTheTokenRequestAndCloses() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStandIn.signIn(server, server.store.createAccount(4));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentHistoryActivity.class);
        intent.putExtra("target_url", "http://127.0.0.1:1/history");
        PaymentHistoryActivity history = Robolectric.buildActivity(PaymentHistoryActivity.class, intent).setup().get();
        long end = System.currentTimeMillis() + 10000;
        while (history.returnUrl == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }

        assertEquals("http://127.0.0.1:1/history?lang=en",
                shadowOf(((WebViewBinding) history.binding).webView).getLastLoadedUrl());
        history.onClose();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(history.isFinishing());
    }
}
