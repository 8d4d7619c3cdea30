package co.weldania.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.obnotro.livchat.module.api.ApiStandIn;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.api.ApiServer;

/**
 * XMPP reconnect on network change: the signed-in account's connection drops (the network went
 * away); when the system says the network is back, the app's reconnection manager connects and
 * logs in again to the stand-in XMPP server.
 */
@RunWith(RobolectricTestRunner.class)
public class XMPPReconnectTest {
    @Test
    public void aDroppedConnectionIsBackWhenTheNetworkReturns() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStandIn.signInConnected(server, server.store.createAccount(4));
        XMPPTCPConnection connection = XMPPManager.shared().getConnection();
        assertTrue(connection.isAuthenticated());

        String me = XMPPManager.shared().userManager.getCurrentUserEntityID();
        connection.instantShutdown();
        // As a reopen that failed while the server was away leaves it; the loop's own login signs the user in again.
        XMPPManager.shared().userManager.setCurrentUserEntityID(null);
        assertFalse(connection.isConnected());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        for (long end = System.currentTimeMillis() + 30000; (!XMPPManager.shared().getConnection().isAuthenticated() || XMPPManager.shared().userManager.getCurrentUserEntityID() == null) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(XMPPManager.shared().getConnection().isConnected());
        assertTrue(XMPPManager.shared().getConnection().isAuthenticated());
        assertEquals(me, XMPPManager.shared().userManager.getCurrentUserEntityID());
    }
}
