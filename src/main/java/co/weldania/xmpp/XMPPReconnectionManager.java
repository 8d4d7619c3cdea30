/*
 * Keeps the XMPPManager connection connected and logged in. A connectivity broadcast receiver and
 * the public trigger methods all end in the synchronized reconnect, which starts at most one live
 * background thread running reconnectionRunnable. That thread loops while the network is up and
 * the connection is not both connected and authenticated. Each pass waits a growing delay, tells
 * the ReconnectionListeners, connects and logs in. On failure it tells the listeners and asks
 * XMPPManager to open a new connection, unless repeated invalid-credential failures end the loop
 * with a ReconnectNotAuthorized event. The counters attempts, remainingSeconds and
 * loginReconnectCount are shared between callers and that thread.
 */
package co.weldania.xmpp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.settings.ServiceConfig;

import app.analytics.AppDataStore;

import chat.ConnectionState;
import events.ChatEvent;
import events.ChatEventType;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.ReconnectionListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.sasl.SASLError;
import org.jivesoftware.smack.sasl.SASLErrorException;
import org.jivesoftware.smack.sasl.packet.SaslNonza;
import org.jivesoftware.smack.util.Async;

public class XMPPReconnectionManager {

    /**
     * Built eagerly when the class loads, and the constructor registers a receiver, so
     * ServiceConfig's context reference must already hold a Context at that point.
     */
    public static XMPPReconnectionManager instance = new XMPPReconnectionManager();

    /**
     * Chosen once per instance as 1 or 2, and it scales every delay timeDelay returns, so one
     * manager always uses the same delay level.
     */
    private final int randomBase = new Random().nextInt(2) + 1;

    private Thread reconnectionThread;

    /**
     * Countdown of the current wait. Setting it to 0 from another thread ends the wait after the
     * one-second sleep in progress, because the inner loop only runs while it is above 0.
     */
    private int remainingSeconds = 0;

    private boolean showToast = false;

    /**
     * Drives the backoff tier in timeDelay. It is reset on a successful pass, by the network
     * receiver and by forceDoReconnect.
     */
    private int attempts = 0;
    /**
     * Counts logins started but not completed. It rises before login and drops to 0 only when
     * login returns or setEnableReconnect is called, so it holds the number of consecutive failed
     * logins.
     */
    private int loginReconnectCount = 0;

    /**
     * Volatile because the broadcast receiver, callers and the reconnection thread all read it.
     */
    private volatile boolean enableReconnect = false;
    
    private NetworkReceiver networkReceiver;

    /**
     * When true, isReconnectionPossible and isConnectionPossible return false, so a running loop
     * stops at its next check.
     */
    volatile boolean done = false;

    /**
     * On every connectivity broadcast while reconnection is enabled, it checks for an available
     * active network and, if there is one, clears the wait and the backoff so the next attempt
     * uses the shortest delay. It reads the ServiceConfig context rather than the one passed in.
     */
    public class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (enableReconnect) {
                ConnectivityManager cm = (ConnectivityManager) ((Context) ServiceConfig.instance.contextRef.get()).getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();

                if (networkInfo != null && networkInfo.isAvailable()) {
                    remainingSeconds = 0;
                    attempts = 0;
                    reconnect();
                }
            }
        }
    }

    /**
     * Registering here means the receiver is active for the manager's whole life, even before
     * setEnableReconnect(true), but onReceive ignores broadcasts until reconnection is enabled.
     */
    private XMPPReconnectionManager() {
        configConnectionReceiver();
    }

    /**
     * Returns the existing instance and creates one only if the field has been set to null.
     */
    public static XMPPReconnectionManager share() {
        if (instance == null) {
            instance = new XMPPReconnectionManager();
        }
        return instance;
    }

    /**
     * A missing context or ConnectivityManager counts as offline, and a network that is still
     * connecting counts as online, so the retry loop keeps going during a handover.
     */
    public static boolean checkConnectivity(Context context) {
        if (context == null) {
            return false;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Each call registers the receiver again for CONNECTIVITY_ACTION. The receiver object itself
     * is created only once.
     */
    private void configConnectionReceiver() {
        if (networkReceiver == null) {
            networkReceiver = new NetworkReceiver();
        }
        ((Context) ServiceConfig.instance.contextRef.get()).registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public boolean isShowToast() {
        return showToast;
    }

    public void setShowToast(boolean showToast) {
        this.showToast = showToast;
    }

    public boolean isEnableReconnect() {
        return enableReconnect;
    }

    /**
     * Resetting loginReconnectCount makes each enable start the invalid-credential count from
     * zero.
     */
    public void setEnableReconnect(boolean enableReconnect) {
        this.enableReconnect = enableReconnect;
        this.loginReconnectCount = 0;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    /**
     * Clears both the wait and the backoff, so the next timeDelay sees attempts = 1 and waits only
     * randomBase seconds.
     */
    public void forceDoReconnect() {
        this.remainingSeconds = 0;
        this.attempts = 0;
        this.showToast = true;
        this.reconnect();
    }

    /**
     * Keeps attempts, so the backoff tier built up so far still applies to the next wait.
     */
    public void serviceDoReconnect() {
        this.remainingSeconds = 0;
        this.showToast = false;
        this.reconnect();
    }

    /**
     * Synchronized so that two callers cannot both see no live thread and start two. It returns
     * without action when reconnection is disabled, there is no connection, or a thread is already
     * running.
     */
    public synchronized void reconnect() {
        if (!enableReconnect) {
            return;
        }

        final XMPPConnection connection = XMPPManager.shared().getConnection();
        if (connection == null) {
            return;
        }

        if (reconnectionThread != null && reconnectionThread.isAlive()) {
            return;
        }
        
        // Putting the connection counter in the thread name tells apart the threads started for
        // different connections.
        reconnectionThread = Async.go(reconnectionRunnable, "XMPP Reconnection Manager (" + connection.getConnectionCounter() + ")");
    }


    /**
     * A Thread object used only as a Runnable for Async.go. Each new thread runs this same object,
     * so all the state it works with lives in the outer fields.
     */
    private final Runnable reconnectionRunnable = new Thread() {

        /**
         * Retreive the reconnection time delay in seconds.
         * 
         * @return the time delay in seconds before next reconnection
         */
        private int timeDelay() {
            // Increments attempts and then picks a tier. With randomBase 2, attempts 1 to 7 wait 2
            // s, attempts 8 to 13 wait 20 s, and attempt 14 onward waits 180 s.
            attempts++;
            if (attempts > 13) {
                int delay = randomBase * 90; // 90 or 180 seconds
                return delay;
            }
            if (attempts > 7) {
                int delay = randomBase * 10; // 10 or 20 seconds
                return delay;
            }
            return randomBase; // 1 or 2 seconds
        }

        /**
         * The process to manage the reconnection process.
         * 
         */
        public void run() {
            // Keep trying while a reconnection is possible and the network is up
            while (isReconnectionPossible() && checkConnectivity((Context) ServiceConfig.instance.contextRef.get())) {
                // Find how much to delay the reconnection
                remainingSeconds = timeDelay();
                int seconds = remainingSeconds;
                // Sleep until we're ready for the next reconnection attempt.

                while (isReconnectionPossible() && (remainingSeconds > 0)) {
                    try {
                        Thread.sleep(1000L);
                        remainingSeconds--;
                    }
                    catch (InterruptedException e) {
                        // An interrupt ends the wait early. The pass then goes on to the
                        // possibility check and, if that still holds, an attempt.
                        break;
                    }
                }

                // Checked again because another thread may have connected, disabled reconnection
                // or set done during the wait.
                if (!isReconnectionPossible()) {
                    break;
                }

                final AbstractXMPPConnection connection = XMPPManager.shared().getConnection();
                // Read once per pass and reused for both the reconnectingIn and reconnectionFailed
                // notices.
                Set<ConnectionListener> connectionListeners =  getConnectionListeners(connection);
                // Done sleeping, time for the next reconnection attempt.
                for (ConnectionListener connectionListener : connectionListeners) {
                    // reconnectingIn(0) is sent once the wait is over, just before the attempt,
                    // not as a countdown.
                    if (connectionListener instanceof ReconnectionListener) {
                        ((ReconnectionListener) connectionListener).reconnectingIn(0);
                    }
                }

                // Makes a reconnection attempt
                try {
                    // Connect is skipped when the connection is already connected, so a connected
                    // but unauthenticated connection goes straight to login.
                    // AlreadyConnectedException is ignored because another path may have connected
                    // in between.
                    if (isConnectionPossible()) {
                        try {
                            connection.connect();
                        } catch (SmackException.AlreadyConnectedException e) {
                        }
                    }


                    // Login runs only when needed. If it throws, loginReconnectCount stays raised
                    // for the invalid-credential check below.
                    if (!connection.isAuthenticated()) {
                        loginReconnectCount++;
                        connection.login();
                        loginReconnectCount = 0;
                    }
                    // A full success resets the backoff. The outer loop then ends, because
                    // isReconnectionPossible is false once the connection is connected and
                    // authenticated.
                    attempts = 0;
                } catch (SmackException.AlreadyLoggedInException e) {
                } catch (Exception e) {
                    // Only these four exception kinds reach the listeners. Any other exception
                    // skips the notice but still goes on to the new-connection step.
                    if (e instanceof SmackException ||
                            e instanceof IOException ||
                            e instanceof XMPPException ||
                            e instanceof InterruptedException) {
                        // Fires the failed reconnection notification
                            for (ConnectionListener connectionListener : connectionListeners) {
                                if (connectionListener instanceof ReconnectionListener) {
                                    ((ReconnectionListener) connectionListener).reconnectionFailed(e);
                                }
                            }
                    }


                    // Stops for good only when the server rejects the credentials as invalid on
                    // the second consecutive login. The first such failure leaves the count at 1
                    // and opens a new connection; the next failure raises it to 2, and then the
                    // event is posted and the thread returns without retrying.
                    if (e instanceof SASLErrorException) {
                        SaslNonza.SASLFailure failure = ((SASLErrorException) e).getSASLFailure();
                        if (failure != null && failure.getSASLError() == SASLError.not_authorized
                                && failure.toString().contains("Invalid username or password")) {
                            if (loginReconnectCount >= 2) {
                                ChatEvent chatEvent = new ChatEvent(ChatEventType.ReconnectNotAuthorized);
                                chatEvent.state = ConnectionState.ReconnectNotAuthorized;
                                AppDataStore.events().source().onNext(chatEvent);
                                return;
                            }
                        }
                    }

                    // Opens a new connection with the old connection's username, password and
                    // service domain. The next pass fetches the connection from XMPPManager again,
                    // so it works on the new one.
                    XMPPManager.shared().reconnectOpenNewConnection(connection.getConfiguration().getUsername().toString(), connection.getConfiguration().getPassword(), connection.getConfiguration().getXMPPServiceDomain().toString());

                }

            }
        }
    };

    /**
     * Reads Smack's private listener set through reflection, so listeners added later are seen. A
     * null connection or a reflection failure gives an empty set, which makes the notice loops do
     * nothing.
     */
    @SuppressWarnings("unchecked")
    private Set<ConnectionListener> getConnectionListeners(AbstractXMPPConnection xmppConnection) {
        Set<ConnectionListener> set = new CopyOnWriteArraySet<>();
        try {
            if (xmppConnection != null) {

                Field field = AbstractXMPPConnection.class.getDeclaredField("connectionListeners");
                field.setAccessible(true);
                set = (Set<ConnectionListener>) field.get(xmppConnection);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return set;
    }

    /**
     * True only with a connection present, done false, reconnection enabled, and the connection
     * either not connected or not authenticated.
     */
    private boolean isReconnectionPossible() {
        AbstractXMPPConnection connection = XMPPManager.shared().getConnection();
        if (connection == null) {
            return false;
        }

        return !done && (!connection.isConnected() || !connection.isAuthenticated()) && enableReconnect;
    }

    /**
     * Narrower than isReconnectionPossible: it also requires that the connection is not connected,
     * so it decides only whether connect() is called.
     */
    private boolean isConnectionPossible() {
        AbstractXMPPConnection connection = XMPPManager.shared().getConnection();
        if (connection == null) {
            return false;
        }

        return !done && !connection.isConnected() && enableReconnect;
    }
}
