/*
 * Starts the API from ApiStandIn, opens the "me" tab and, from its VIP entry, the
 * VipSubscribeDialog. It waits until the dialog lists the server's one plan, "vip_1", then taps
 * the plan and the subscribe control. The purchase answers "false", and AccountHelper still
 * reports the user as not VIP.
 */
package vip.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.account.AccountHelper;
import app.databinding.VideoBannerBindingBase;
import com.obnotro.livchat.R;
import com.obnotro.livchat.Screens;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.billing.ui.coin.CoinStoreTest;
import com.obnotro.livchat.module.home.HomeScreen;
import com.obnotro.livchat.module.mine.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The VIP store, opened from the "me" tab after a normal start: the server's subscription plan is offered, and
 * subscribing goes to Google Play, which answers unpaid here.
 */
@RunWith(RobolectricTestRunner.class)
public class VipSubscribeTest {

    @Test
    public void vipStoreOffersThePlanAndSubscribingStaysUnpaid() throws Exception {
        ApiStandIn.start();
        MineFragment me = CoinStoreTest.openMeTab();
        CoinStoreTest.openFromMe(me, R.id.ll_vip);
        // A one-element array lets the wait's lambda hand the found dialog out to the test.
        VipSubscribeDialog[] store = new VipSubscribeDialog[1];
        // For up to 20 seconds, waits until the dialog is found under its tag, its adapter has
        // items and its list has laid out at least one row.
        HomeScreen.waitUntil(() -> {
            store[0] = (VipSubscribeDialog) me.getChildFragmentManager().findFragmentByTag("VipSubscribeDialog");
            return store[0] != null && store[0].adapter != null && !store[0].adapter.items.isEmpty()
                    && ((VideoBannerBindingBase) store[0].binding).listView.getChildCount() > 0;
        }, 20000);
        CoinStoreTest.settle();
        Screens.shot(store[0].getView(), "vip-store");
        assertEquals(1, store[0].adapter.items.size());
        assertEquals("vip_1", ((PlanItem) store[0].adapter.items.get(0)).sku.getProductId());

        // The user chooses the plan and subscribes.
        VideoBannerBindingBase binding = (VideoBannerBindingBase) store[0].binding;
        // Taps row 0, the only plan, before subscribing.
        Screens.tap(binding.listView.findViewHolderForAdapterPosition(0).itemView);
        Screens.tap(binding.titleView);
        assertTrue(HomeScreen.waitUntil(() -> CoinStoreTest.purchaseResult() != null, 10000));
        // The purchase ends with "false", so the account stays without VIP.
        assertEquals("false", CoinStoreTest.purchaseResult());
        assertFalse(AccountHelper.isVip());
    }
}
