/*
 * Lifecycle states of the billing connection; startConnection connects only from STOP, ERROR or
 * DISCONNECTED.
 */
package app.billing;

public enum ConnectionState {
    STOP, CONNECTING, CONNECTED, DISCONNECTED, UNAVAILABLE, ERROR
}
