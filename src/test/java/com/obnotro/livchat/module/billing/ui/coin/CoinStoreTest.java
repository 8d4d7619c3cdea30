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
import android.view.WindowManagerGlobal;

import androidx.fragment.app.Fragment;

import analytics.ThinkingDataTracker;
import app.account.AccountHelper;
import app.account.AccountManager;
import app.config.ConfigurationPreferences;
import app.settings.ServiceConfig;
import app.databinding.ChatDetailBinding;
import com.obnotro.livchat.R;
import com.obnotro.livchat.Screens;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.billing.model.SkuItem;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeScreen;
import com.obnotro.livchat.module.home.HomeViewPager;
import com.obnotro.livchat.module.mine.MineFragment;
import com.obnotro.livchat.module.splash.SplashActivity;
import dialog.PayErrorDialogFragment;
import net.garrimex.ui.HostActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import co.weldania.xmpp.XMPPManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import sku.SkuPlacement;
import stubs.server.api.ApiServer;
import stubs.server.helpcentre.HelpCentreServer;
import vip.subscription.PlanItem;

/**
 * The coin store, opened from the "me" tab after a normal start: the server's coin SKUs are offered even though no
 * Play store can price them here, and buying one goes to Google Play, which answers unpaid here (the app offers help);
 * a screenshot of the store offers recharge support.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinStoreTest {
    @Test
    public void coinStoreOffersTheServersCoinSkusAndBuyingOneStaysUnpaid() throws Exception {
        ApiServer server = ApiStandIn.start();
        // The server's config (main info, as the app gets it at sign-in) offers help after the first failed store purchase.
        server.store.payments.payErrorTrigger = 1;
        BuyCoinFragment store = openStore(openMeTab());
        Screens.shot(store.getView(), "coin-store");

        List<String> offered = new ArrayList<>();
        for (Object item : store.adapter.items) {
            offered.add(((PlanItem) item).sku.getProductId());
        }
        Collections.sort(offered);
        assertEquals(List.of("coins_100", "coins_500"), offered);

        // The user picks the pack not selected; a refreshed offer that no longer has it selects the pack still offered.
        int picked = ((PlanItem) store.adapter.items.get(0)).selected ? 1 : 0;
        PlanItem left = (PlanItem) store.adapter.items.get(1 - picked);
        Screens.tap(((ChatDetailBinding) store.binding).moneyList.getChildAt(picked));
        assertTrue(((PlanItem) store.adapter.items.get(picked)).selected);
        HashMap<String, List<SkuItem>> refreshed = new HashMap<>();
        refreshed.put(SkuPlacement.COINS_STORE.getKey(), new ArrayList<>(List.of(left.sku)));
        store.onResult(refreshed);
        assertEquals(left.sku.getProductId(), store.selectedItem.sku.getProductId());
        assertTrue(store.selectedItem.selected);

        // Buy: the selected package goes to Google Play, whose client here has no store behind it.
        Screens.tap(((ChatDetailBinding) store.binding).status);
        assertTrue(HomeScreen.waitUntil(() -> purchaseResult() != null, 10000));
        // Google Play's loading dialog came up over the store and went when the store answered.
        Dialog loading = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof androidx.appcompat.app.AlertDialog) {
                loading = dialog;
            }
        }
        assertFalse(loading.isShowing());
        // The purchase failed, so the app offers help; the user declines it.
        PayErrorDialogFragment help = (PayErrorDialogFragment) store.getActivity().getSupportFragmentManager().findFragmentByTag("PayErrorDialogFragment");
        settle();
        Screens.shot(help.getView(), "coin-store-pay-error-help");
        Screens.tap(help.getView().findViewById(R.id.tv_cancel));
        assertTrue(HomeScreen.waitUntil(() -> store.getActivity().getSupportFragmentManager().findFragmentByTag("PayErrorDialogFragment") == null, 5000));
        assertEquals("false", purchaseResult());
        assertEquals(0, AccountHelper.getGemsBalance());
    }

    /** The result the app logged for its last Google Play purchase, or null before it has one. */
    public static String purchaseResult() {
        String result = null;
        for (JSONObject event : ThinkingDataTracker.instance.sdk.events) {
            if (event.optString("#event_name").equals("event_billing_purchase")) {
                result = event.optJSONObject("properties").optString("result");
            }
        }
        return result;
    }

    @Test
    public void aScreenshotOfTheStoreOffersRechargeSupport() throws Exception {
        ApiStandIn.start();
        BuyCoinFragment store = openStore(openMeTab());
        View hint = store.getView().findViewById(R.id.cl_screen_shot);
        assertEquals(View.GONE, hint.getVisibility());

        // The user takes a screenshot: Android calls the capture callback the store registered.
        store.screenCaptureCallback.onScreenCaptured();
        assertTrue(HomeScreen.waitUntil(() -> hint.isShown() && hint.getWidth() > 0, 2000));
        Screens.shot(store.getView(), "coin-store-support-hint");

        // A tap on the hint opens the help centre's support page (its service settings point at the help-centre stand-in).
        HelpCentreServer helpCentre = new HelpCentreServer();
        helpCentre.registerApp("app-1", "key-1");
        Bundle settings = new Bundle();
        settings.putString("garrimex_domain", helpCentre.start());
        settings.putString("garrimex_app_id", "app-1");
        settings.putString("garrimex_app_key", "key-1");
        ServiceConfig.instance.updateBundle(settings);
        Screens.tap(((ChatDetailBinding) store.binding).supportView);
        Intent support = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HostActivity.class.getName(), support.getComponent().getClassName());
    }

    /**
     * Starts the app from the launcher to its home screen as HomeScreen.open does (frames paused, terms agreed), then
     * taps the "me" entry of the bottom bar. Its waits run the main thread's clock at the pace of real time: the splash
     * window's first frame waits for the clock, and a sign-in answer posted behind it waits too (a second start in
     * one JVM gets its answers after that frame was asked for).
     */
    public static MineFragment openMeTab() throws Exception {
        ShadowChoreographer.setPaused(true);
        ApiStandIn.start();
        ConfigurationPreferences.getInstance().setBoolean("agreed_to_terms_of_service", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        HomeScreen.inRealTime(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, 20000);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        HomeScreen.inRealTime(() -> AccountManager.getInstance().mainInfo != null, 30000);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next[0]).setup().visible().get();
        HomeScreen.waitUntil(() -> home.binding.viewPager.getCurrentFragment() != null && home.binding.viewPager.getCurrentFragment().isResumed(), 20000);
        Screens.tap(home.binding.bottomBar.getChildAt(HomeViewPager.INDEX_MINE));
        MineFragment[] me = new MineFragment[1];
        HomeScreen.waitUntil(() -> {
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MineFragment && fragment.isResumed()) {
                    me[0] = (MineFragment) fragment;
                }
            }
            return me[0] != null;
        }, 10000);
        return me[0];
    }

    /**
     * Opens what a row of the "me" tab opens (the gems, VIP or payment history row): taps the row where it shows.
     */
    public static void openFromMe(MineFragment me, int row) {
        com.obnotro.livchat.module.mine.MeScreen.tap(me.getView().findViewById(row));
    }

    /** Opens the coin store from the "me" tab's gems row and waits until its packages are shown. */
    public static BuyCoinFragment openStore(MineFragment me) throws Exception {
        openFromMe(me, R.id.ll_gems);
        BuyCoinFragment[] store = new BuyCoinFragment[1];
        HomeScreen.waitUntil(() -> {
            store[0] = (BuyCoinFragment) me.getChildFragmentManager().findFragmentByTag("BuyCoinFragment");
            return store[0] != null && store[0].adapter != null && !store[0].adapter.items.isEmpty()
                    && ((ChatDetailBinding) store[0].binding).moneyList.getChildCount() == store[0].adapter.items.size();
        }, 20000);
        settle();
        return store[0];
    }

    /** Runs the screen's frames for half a second, so its lists' animations end and what they show is drawn. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @After
    public void signOut() {
        endSession();
    }

    /**
     * Ends the test's app as its process's end would, so that the next test of the class starts it afresh: the
     * windows of its screens go, and so does the session the app keeps in statics (its XMPP connection, the signed-in
     * user and main info); then the frame the screens last asked for is run (the main thread's frames are paused, see
     * HomeScreen.open), or the next test's first window waits behind it and holds that test's main thread.
     */
    public static void endSession() {
        XMPPManager.shared().logout();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
        AccountManager.getInstance().clearSession();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
