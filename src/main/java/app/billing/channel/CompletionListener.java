package app.billing.channel;

/**
 * Told when the user confirms a payment step (the user-info page before a web payment); it
 * carries no result or status.
 */
public interface CompletionListener {
    void onConfirm();
}
