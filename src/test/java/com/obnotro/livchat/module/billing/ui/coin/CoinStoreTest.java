package com.obnotro.livchat.module.billing.ui.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import analytics.ThinkingDataTracker;
import app.account.AccountHelper;
import app.databinding.ChatDetailBinding;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.mine.MineFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.api.ApiServer;
import vip.subscription.PlanItem;

/**
 * The coin store, opened from the "me" tab: the server's coin SKUs are offered even though no Play store can price them here,
 * and buying one goes to Google Play, which answers unpaid here.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinStoreTest {

    @Test
    public void coinStoreOffersTheServersCoinSkusAndBuyingOneStaysUnpaid() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStandIn.signIn(server, server.store.createAccount(4));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // The "me" tab's gems entry opens the store.
        MineFragment me = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        me.getView().findViewById(R.id.ll_gems).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BuyCoinFragment store = (BuyCoinFragment) me.getChildFragmentManager().findFragmentByTag("BuyCoinFragment");
        long end = System.currentTimeMillis() + 20000;
        while ((store.adapter == null || store.adapter.items.isEmpty()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }

        List<String> offered = new ArrayList<>();
        for (Object item : store.adapter.items) {
            offered.add(((PlanItem) item).sku.getProductId());
        }
        Collections.sort(offered);
        assertEquals(List.of("coins_100", "coins_500"), offered);

        // Buy: the selected package goes to Google Play, whose client here has no store behind it.
        ((ChatDetailBinding) store.binding).status.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Google Play's loading dialog came up over the store and went when the store answered.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotSame(store.getDialog(), loading);
        assertFalse(loading.isShowing());
        JSONObject purchase = null;
        for (JSONObject event : ThinkingDataTracker.instance.sdk.events) {
            if (event.getString("#event_name").equals("event_billing_purchase")) {
                purchase = event.getJSONObject("properties");
            }
        }
        assertEquals("false", purchase.getString("result"));
        assertEquals(0, AccountHelper.getGemsBalance());
    }
}
