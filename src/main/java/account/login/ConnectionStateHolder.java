/*
 * Keeps one process-wide StateDispatcher that mirrors the chat connection state and passes each
 * change to the home screens registered on it. A static initializer seeds the state from current
 * network availability, then subscribes to the app's event stream and forwards only seven
 * connection states to dispatch. dispatch ignores an event that repeats the current state.
 * Otherwise it stores the new state and, for each listener, handles a conflict, an unauthorized
 * reconnect, a disconnect or a successful authentication. Any other forwarded state only updates
 * the stored value.
 */
package account.login;

import chat.ConnectionState;
import com.obnotro.livchat.App;
import com.obnotro.livchat.utility.DeviceUtils;
import connection.StateDispatcher;
import android.content.Intent;
import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.XMPPReconnectionManager;
import com.obnotro.livchat.module.api.ApiHelper;
import com.obnotro.livchat.module.dialog.ConnectConflictActivity;
import com.obnotro.livchat.module.dialog.SwitchApiCallback;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.live.CallbackStanzaHandler;
import com.trello.rxlifecycle2.LifecycleTransformer;
import events.ChatEvent;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import app.analytics.AppDataStore;

public abstract class ConnectionStateHolder {
    public static final StateDispatcher connectionState;

    static {
        StateDispatcher dispatcher = new StateDispatcher(15);
        ConnectionState disconnected = ConnectionState.Disconnected;
        dispatcher.state = disconnected;
        // Starts as Connected when the network is available and as Disconnected otherwise, before
        // any event has arrived.
        dispatcher.state = DeviceUtils.isNetworkAvailable(App.instance) ? ConnectionState.Connected : disconnected;
        Observable<ChatEvent> sourceOnMain = AppDataStore.getInstance().sourceOnMain();
        List<ConnectionState> states = Arrays.asList(ConnectionState.Connected, ConnectionState.Authenticated, disconnected, ConnectionState.connectionClosed, ConnectionState.Reconnecting, ConnectionState.ConnectConflict, ConnectionState.ReconnectNotAuthorized);
        // Events with any other state are dropped before dispatch, and errors on the stream are
        // printed.
        sourceOnMain.filter(event -> states.contains(event.state))
                .subscribe(event -> dispatch(dispatcher, event), Throwable::printStackTrace, Functions.EMPTY_ACTION);
        // Assigned only after the subscription exists, so the published field is already wired to
        // the event stream.
        connectionState = dispatcher;
    }

    /**
     * Hands a connection event to the home screens listening on dispatcher.
     */
    public static void dispatch(StateDispatcher dispatcher, ChatEvent event) {
        ConnectionState state = event.state;
        // Repeats are dropped, so each transition is handled once. For example, two Disconnected
        // events in a row lead to at most one reconnect attempt.
        if ((ConnectionState) dispatcher.state != state) {
            // The new state is stored before any listener runs, even when no listener is
            // registered.
            dispatcher.state = state;
            ArrayList listeners = (ArrayList) dispatcher.listeners;
            if (listeners != null && listeners.size() > 0) {
                for (ConnectionListener listener : (ArrayList<ConnectionListener>) dispatcher.listeners) {
                    // Every registered listener must be a HomeActivity, because the cast fails for
                    // any other ConnectionListener.
                    HomeActivity activity = (HomeActivity) listener;
                    if (state == ConnectionState.ConnectConflict) {
                        // Cancels any pending delayed run of the activity itself, which the
                        // Disconnected branch posts, before opening the conflict screen.
                        activity.handler.removeCallbacks(activity);
                        activity.startActivity(new Intent(activity, ConnectConflictActivity.class));
                        continue;
                    }
                    if (state == ConnectionState.ReconnectNotAuthorized) {
                        // The logout is bound to the home screen's lifecycle.
                        LifecycleTransformer transformer = activity.bindToLifecycle();
                        // The callback is registered on the activity before the logout request
                        // that reports to it is sent.
                        SwitchApiCallback logoutCallback = new SwitchApiCallback(activity, 1);
                        activity.addCallback(logoutCallback);
                        ApiHelper.logoutXMPP(transformer, logoutCallback);
                        continue;
                    }
                    if (state == ConnectionState.Disconnected) {
                        CallbackStanzaHandler stanzaListener = activity.stanzaListener;
                        if (stanzaListener != null) {
                            try {
                                // Detaches the activity's stanza listener from the current
                                // connection. A failure is only printed and does not block the
                                // reconnect attempt.
                                XMPPManager.shared().getConnection().removeAsyncStanzaListener(stanzaListener);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Retries at most once every 30 seconds
                        if (System.currentTimeMillis() - activity.lastReconnectTime > 30000L) {
                            // Example: a Disconnected event at time t reconnects. If Reconnecting
                            // and then Disconnected follow at t plus 10 s, 10 000 is not above 30
                            // 000, so only the state changes.
                            activity.lastReconnectTime = System.currentTimeMillis();
                            // Schedules the activity itself to run one second later, next to the
                            // immediate reconnect request.
                            activity.handler.postDelayed(activity, 1000L);
                            XMPPReconnectionManager.share().reconnect();
                        }
                        continue;
                    }
                    if (state == ConnectionState.Authenticated) {
                        CallbackStanzaHandler stanzaListener = activity.stanzaListener;
                        if (stanzaListener != null) {
                            try {
                                // Re-registers the stanza listener on the newly authenticated
                                // connection, passing the same object as both listener and filter.
                                XMPPManager.shared().getConnection().addAsyncStanzaListener(stanzaListener, stanzaListener);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Resetting to 0 lets the next Disconnected reconnect at once, and the
                        // delayed run scheduled by the Disconnected branch is cancelled.
                        activity.lastReconnectTime = 0L;
                        activity.handler.removeCallbacks(activity);
                        activity.onAuthenticated();
                        continue;
                    }
                    activity.getClass();
                }
            }
        }
    }
}
