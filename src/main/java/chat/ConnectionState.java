package chat;

/**
 * The XMPP connection's state as the event bus reports it (ChatEvent.state); the home screen
 * reacts to it through ConnectionStateHolder.
 */
public enum ConnectionState {
    Connected,
    Authenticated,
    Disconnected,
    connectionClosed,
    Reconnecting,
    ConnectConflict,
    ReconnectNotAuthorized
}
