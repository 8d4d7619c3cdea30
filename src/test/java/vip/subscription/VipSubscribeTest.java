package vip.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import analytics.ThinkingDataTracker;
import app.account.AccountHelper;
import app.databinding.VideoBannerBindingBase;
import com.obnotro.livchat.module.api.ApiStandIn;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.api.ApiServer;

/**
 * The VIP store: the server's subscription plan is offered, and subscribing goes to Google Play, which answers unpaid here.
 */
@RunWith(RobolectricTestRunner.class)
public class VipSubscribeTest {

    @Test
    public void vipStoreOffersThePlanAndSubscribingStaysUnpaid() throws Exception {
        ApiServer server = ApiStandIn.start();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        subscribe(server, host);
        JSONObject purchase = null;
        for (JSONObject event : ThinkingDataTracker.instance.sdk.events) {
            if (event.getString("#event_name").equals("event_billing_purchase")) {
                purchase = event.getJSONObject("properties");
            }
        }
        assertEquals("false", purchase.getString("result"));
        assertFalse(AccountHelper.isVip());
    }

    /** Signs in, opens the VIP store, chooses its plan (a tap on its row) and subscribes. */
    private static VipSubscribeDialog subscribe(ApiServer server, AppCompatActivity host) throws Exception {
        ApiStandIn.signIn(server, server.store.createAccount(4));
        VipSubscribeDialog store = VipSubscribeDialog.newInstance("home", "me", "", "");
        store.show(host.getSupportFragmentManager(), "VipSubscribeDialog");
        long end = System.currentTimeMillis() + 20000;
        while ((store.adapter == null || store.adapter.items.isEmpty()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(1, store.adapter.items.size());
        assertEquals("vip_1", ((PlanItem) store.adapter.items.get(0)).sku.getProductId());

        RecyclerView list = ((VideoBannerBindingBase) store.binding).listView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((VideoBannerBindingBase) store.binding).titleView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return store;
    }
}
