package tmpe;

import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import com.obnotro.livchat.module.api.ApiStandIn;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.api.ApiServer;
import vip.subscription.VipSubscribeDialog;
import vip.subscription.PlanItem;

@RunWith(RobolectricTestRunner.class)
public class EVipTest {
    @Test
    public void vip() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        ApiServer server = ApiStandIn.start();
        ApiStandIn.signIn(server, server.store.createAccount(4));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VipSubscribeDialog d = VipSubscribeDialog.newInstance("home", "me", "", "");
        d.show(host.getSupportFragmentManager(), "Vip");
        long end = System.currentTimeMillis() + 15000;
        while ((d.adapter == null || d.adapter.items.isEmpty()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        System.out.println("EDBG vip items=" + d.adapter.items.size());
        for (Object o : d.adapter.items) System.out.println("EDBG plan " + ((PlanItem) o).sku.getProductId() + " sel=" + ((PlanItem) o).selected);
        ((app.databinding.VideoBannerBindingBase) d.binding).actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        System.out.println("EDBG clicked ok");
    }
}
