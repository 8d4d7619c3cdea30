package tmpe;

import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.api.ApiProvider;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.api.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class EDebug2Test {
    @Test
    public void mainInfo() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStandIn.signIn(server, server.store.createAccount(4));
        final Object[] got = new Object[1];
        ApiProvider.requestMainInfo().subscribe(r -> { got[0] = r; System.out.println("EDBG ok status=" + r.status + " skus=" + (r.iabSkus == null ? -1 : r.iabSkus.length)); },
            e -> { got[0] = e; System.out.println("EDBG err " + e); e.printStackTrace(System.out); });
        long end = System.currentTimeMillis() + 15000;
        while (got[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        System.out.println("EDBG got=" + got[0]);
    }
}
