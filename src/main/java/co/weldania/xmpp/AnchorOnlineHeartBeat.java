/*
 * Keeps one process-wide scheduler. Once enableBeat(true) is called, it pings the anchor list
 * service over the current XMPP connection on a single daemon thread, until enableBeat(false)
 * cancels the schedule.
 */
package co.weldania.xmpp;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.ping.PingManager;
import org.jxmpp.jid.impl.JidCreate;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * While an anchor is idle or busy, pings the anchor list service every minute so that it keeps
 * the anchor listed as online.
 */
public class AnchorOnlineHeartBeat {
    public static final long INTERVAL_SECONDS = 60;

    private static AnchorOnlineHeartBeat instance;

    /**
     * A daemon thread, so a scheduled beat does not keep the JVM from exiting.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        java.lang.Thread thread = new java.lang.Thread(r, "anchor-heartbeat");
        thread.setDaemon(true);
        return thread;
    });
    private ScheduledFuture<?> beat;

    public static synchronized AnchorOnlineHeartBeat share() {
        if (instance == null) {
            instance = new AnchorOnlineHeartBeat();
        }
        return instance;
    }

    public synchronized void enableBeat(boolean enable) {
        if (enable && beat == null) {
            // Uses a fixed delay: the first ping comes 60 seconds after enabling, then 60 seconds
            // after each ping finishes. Repeated enable calls keep the single existing schedule.
            beat = executor.scheduleWithFixedDelay(this::beat, INTERVAL_SECONDS, INTERVAL_SECONDS, TimeUnit.SECONDS);
        } else if (!enable && beat != null) {
            // Passing false lets a ping already in progress finish rather than interrupting it.
            beat.cancel(false);
            beat = null;
        }
    }

    void beat() {
        XMPPTCPConnection connection = XMPPManager.shared().getConnection();
        // Without an authenticated connection the beat is skipped, not queued, and the next
        // scheduled beat tries again.
        if (connection == null || !connection.isAuthenticated()) {
            return;
        }
        try {
            PingManager.getInstanceFor(connection).ping(JidCreate.from(XMPPManager.shared().getAnchorListServiceName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
