package account.login;

/**
 * A screen that wants the XMPP connection-state changes ConnectionStateHolder dispatches;
 * the dispatcher hands each change to the home screen.
 */
public interface ConnectionListener {
}
