package tmpe;
import com.obnotro.livchat.module.billing.ui.coin.BuyCoinFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.obnotro.livchat.module.api.ApiStandIn;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.api.ApiServer;
import vip.subscription.PlanItem;

/** The coin store: the server's coin SKUs are offered even though no Play store can price them here. */
@RunWith(RobolectricTestRunner.class)
public class EDebugTest {

    @Test
    public void coinStoreOffersTheServersCoinSkus() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        ApiServer server = ApiStandIn.start();
        ApiStandIn.signIn(server, server.store.createAccount(4));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        BuyCoinFragment store = BuyCoinFragment.newInstance("home", "me", false);
        store.show(host.getSupportFragmentManager(), "BuyCoinFragment");
        long end = System.currentTimeMillis() + 20000;
        int n = 0;
        while ((store.adapter == null || store.adapter.items.isEmpty()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            if (++n % 10 == 0) {
                app.billing.channel.GooglePayChannel g = (app.billing.channel.GooglePayChannel) store.purchaseManager.handlers.get("GOOGLEPAY");
                System.out.println("EDBGT n=" + n + " skuMap=" + g.repository.skuMap.keySet() + " items=" + (store.adapter == null ? null : store.adapter.items.size()) + " binding=" + (store.binding != null) + " mh=" + (g.mainHandler != null) + " mi=" + (app.account.AccountManager.getInstance().getMainInfoCopy() != null));
            }
        }

        app.billing.channel.GooglePayChannel gp = (app.billing.channel.GooglePayChannel) store.purchaseManager.handlers.get("GOOGLEPAY");
        com.obnotro.livchat.protocol.nano.VCProto.MainInfoResponse mi = app.account.AccountManager.getInstance().getMainInfoCopy();
        System.out.println("EDBG mainInfo=" + (mi == null ? null : (mi.iabSkus == null ? "nullskus" : mi.iabSkus.length)) + " all=" + com.obnotro.livchat.module.billing.repository.SkuRepository.getAllSkus().size() + " skuMap=" + gp.repository.skuMap + " binding=" + store.binding + " pl=" + gp.purchaseListener);
        System.out.println("EDBG state=" + gp.billingClient.connectionState);
        app.account.AccountManager.getInstance().requestMainInfo(new com.obnotro.livchat.module.billing.repository.CallbackDispatcher(gp.repository, 0));
        end = System.currentTimeMillis() + 15000;
        while ((store.adapter == null || store.adapter.items.isEmpty()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        mi = app.account.AccountManager.getInstance().getMainInfoCopy();
        System.out.println("EDBG2 mainInfo=" + (mi == null ? null : (mi.iabSkus == null ? "nullskus" : mi.iabSkus.length)) + " skuMap=" + gp.repository.skuMap + " items=" + store.adapter.items);
        List<String> offered = new ArrayList<>();
        for (Object item : store.adapter.items) {
            offered.add(((PlanItem) item).sku.getProductId());
        }
        Collections.sort(offered);
        assertEquals(List.of("coins_100", "coins_500"), offered);
    }
}
