package com.obnotro.livchat.module.billing.ui.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import analytics.ThinkingDataTracker;
import app.account.AccountHelper;
import app.account.AccountManager;
import app.billing.BillingManager;
import app.settings.ServiceConfig;
import app.billing.channel.GooglePayChannel;
import app.databinding.ChatDetailBinding;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.mine.MineFragment;
import dialog.PayErrorDialogFragment;
import net.garrimex.ui.HostActivity;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.api.ApiServer;
import stubs.server.helpcentre.HelpCentreServer;
import vip.subscription.PlanItem;

/**
 * The coin store, opened from the "me" tab: the server's coin SKUs are offered even though no Play store can price them here,
 * and buying one goes to Google Play, which answers unpaid here (the app offers help); a purchase the test itself completes raises the balance;
 * a screenshot of the store offers recharge support.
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
    public void aPurchaseTheTestCompletesIsVerifiedAndRaisesTheShownBalance() throws Exception {
        ApiServer server = ApiStandIn.start();
        BuyCoinFragment store = openStore(server);
        TextView balance = ((ChatDetailBinding) store.binding).startCall;
        assertEquals("0", balance.getText().toString());
        String productId = store.selectedItem.sku.getProductId();
        ((ChatDetailBinding) store.binding).status.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The test plays Google Play: it charges the purchase and hands it, signed, to the client's listener.
        BillingManager play = ((GooglePayChannel) store.purchaseManager.handlers.get("GOOGLEPAY")).billingClient;
        Purchase purchase = signedPurchase(play, productId);
        server.store.payments.playCharged(purchase.getPurchaseToken(), productId);
        play.purchasesListener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), List.of(purchase));

        String expected = String.valueOf(store.selectedItem.sku.getCounts());
        long end = System.currentTimeMillis() + 15000;
        while (!balance.getText().toString().equals(expected) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(expected, balance.getText().toString());
        assertEquals(store.getString(R.string.purchase_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPurchaseGooglePlayNeverChargedIsRefusedAndTheBalanceStays() throws Exception {
        ApiServer server = ApiStandIn.start();
        BuyCoinFragment store = openStore(server);
        ((ChatDetailBinding) store.binding).status.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Signed like a real one, but Google Play's side never charged it: the server refuses it.
        BillingManager play = ((GooglePayChannel) store.purchaseManager.handlers.get("GOOGLEPAY")).billingClient;
        play.purchasesListener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(),
                List.of(signedPurchase(play, store.selectedItem.sku.getProductId())));

        String failed = store.getString(R.string.purchase_failed);
        long end = System.currentTimeMillis() + 15000;
        while (!failed.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertEquals("0", ((ChatDetailBinding) store.binding).startCall.getText().toString());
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

    /**
     * A purchase of the product as Google Play hands it over, signed with a key made only here; the
     * client is given that key's public half (the app's own key stays empty, so nothing else passes).
     */
    public static Purchase signedPurchase(BillingManager play, String productId) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair storeKey = generator.generateKeyPair();
        play.publicKey = Base64.encodeToString(storeKey.getPublic().getEncoded(), Base64.NO_WRAP);
        JSONObject json = new JSONObject().put("orderId", "GPA." + UUID.randomUUID()).put("productId", productId)
                .put("purchaseToken", UUID.randomUUID().toString()).put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 0).put("autoRenewing", productId.startsWith("vip"));
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(storeKey.getPrivate());
        signer.update(json.toString().getBytes());
        return new Purchase(json.toString(), Base64.encodeToString(signer.sign(), Base64.NO_WRAP));
    }
}
