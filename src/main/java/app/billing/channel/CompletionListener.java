package app.billing.channel;

/**
 * Notified once a flow finishes; it carries no result or status.
 */
public interface CompletionListener {
    void onComplete();
}
