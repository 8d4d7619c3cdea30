/*
 * Callbacks for a web bridge's log entries, URL changes and messages.
 */
package app.web;

public interface WebBridgeListener {
    void onLogEntry(TaggedLogger entry);

    void onUrlChanged(String url);

    void onMessage(String message);
}
