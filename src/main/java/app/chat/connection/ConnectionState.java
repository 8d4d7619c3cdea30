/*
 * Lists the three states a chat connection can be in.
 */
package app.chat.connection;

public enum ConnectionState {
    connected, disconnected, lost
}
