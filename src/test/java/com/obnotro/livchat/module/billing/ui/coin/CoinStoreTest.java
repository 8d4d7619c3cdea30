package com.obnotro.livchat.module.billing.ui.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import analytics.ThinkingDataTracker;
import app.account.AccountHelper;
import app.account.AccountManager;
import app.settings.ServiceConfig;
import app.databinding.ChatDetailBinding;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.mine.MineFragment;
import dialog.PayErrorDialogFragment;
import net.garrimex.ui.HostActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.api.ApiServer;
import stubs.server.helpcentre.HelpCentreServer;
import vip.subscription.PlanItem;

/**
 * The coin store, opened from the "me" tab: the server's coin SKUs are offered even though no Play store can price them here,
 * and buying one goes to Google Play, which answers unpaid here (the app offers help); a screenshot of the store offers recharge support.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinStoreTest {

    @Test
    public void coinStoreOffersTheServersCoinSkusAndBuyingOneStaysUnpaid() throws Exception {
        ApiServer server = ApiStandIn.start();
        // The server's config (main info, as the app asks for it at start) offers help after the first failed store purchase.
        server.store.payments.payErrorTrigger = 1;
        BuyCoinFragment store = openStore(server);
        AccountManager.getInstance().requestMainInfo(null);
        long end = System.currentTimeMillis() + 10000;
        while (AccountManager.getInstance().mainInfo.commonConfig.payErrorTrigger != 1 && System.currentTimeMillis() < end) {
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
        Dialog loading = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof androidx.appcompat.app.AlertDialog) {
                loading = dialog;
            }
        }
        assertFalse(loading.isShowing());
        // The purchase failed, so the app offers help.
        assertTrue(store.getActivity().getSupportFragmentManager().findFragmentByTag("PayErrorDialogFragment") instanceof PayErrorDialogFragment);
        JSONObject purchase = null;
        for (JSONObject event : ThinkingDataTracker.instance.sdk.events) {
            if (event.getString("#event_name").equals("event_billing_purchase")) {
                purchase = event.getJSONObject("properties");
            }
        }
        assertEquals("false", purchase.getString("result"));
        assertEquals(0, AccountHelper.getGemsBalance());
    }

    @Test
    public void aScreenshotOfTheStoreOffersRechargeSupport() throws Exception {
        ApiServer server = ApiStandIn.start();
        BuyCoinFragment store = openStore(server);
        View hint = store.getView().findViewById(R.id.cl_screen_shot);

        // The user takes a screenshot: Android calls the capture callback the store registered.
        store.screenCaptureCallback.onScreenCaptured();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, hint.getVisibility());

        // A tap on the hint opens the help centre's support page (its service settings point at the help-centre stand-in).
        HelpCentreServer helpCentre = new HelpCentreServer();
        helpCentre.registerApp("app-1", "key-1");
        Bundle settings = new Bundle();
        settings.putString("garrimex_domain", helpCentre.start());
        settings.putString("garrimex_app_id", "app-1");
        settings.putString("garrimex_app_key", "key-1");
        ServiceConfig.instance.updateBundle(settings);
        ((ChatDetailBinding) store.binding).supportView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent support = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HostActivity.class.getName(), support.getComponent().getClassName());
    }

    /** Signs in, opens the store from the "me" tab's gems entry and waits for its packages. */
    public static BuyCoinFragment openStore(ApiServer server) throws Exception {
        ApiStandIn.signIn(server, server.store.createAccount(4));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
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
        return store;
    }
}
