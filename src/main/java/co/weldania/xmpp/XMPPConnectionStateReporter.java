package co.weldania.xmpp;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.ReconnectionListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.StreamError;

import app.analytics.AppDataStore;
import chat.ConnectionState;
import events.ChatEvent;

/**
 * Reports the app's XMPP connection's state on the event bus (ChatEvent.state), where
 * account.login.ConnectionStateHolder hands it to the home screen: a stream closed with a conflict
 * (the account signed in elsewhere with the same resource) is ConnectConflict, any other error
 * Disconnected.
 */
public final class XMPPConnectionStateReporter implements ConnectionListener, ReconnectionListener {

    private static void post(ConnectionState state) {
        ChatEvent event = new ChatEvent(null);
        event.state = state;
        AppDataStore.getEventBus().source().onNext(event);
    }

    @Override
    public void connected(XMPPConnection connection) {
        post(ConnectionState.Connected);
    }

    @Override
    public void authenticated(XMPPConnection connection, boolean resumed) {
        post(ConnectionState.Authenticated);
    }

    @Override
    public void connectionClosed() {
        post(ConnectionState.connectionClosed);
    }

    @Override
    public void connectionClosedOnError(Exception e) {
        boolean conflict = e instanceof XMPPException.StreamErrorException
                && ((XMPPException.StreamErrorException) e).getStreamError().getCondition() == StreamError.Condition.conflict;
        post(conflict ? ConnectionState.ConnectConflict : ConnectionState.Disconnected);
    }

    @Override
    public void reconnectingIn(int seconds) {
        post(ConnectionState.Reconnecting);
    }

    @Override
    public void reconnectionFailed(Exception e) {
        post(ConnectionState.Disconnected);
    }
}
