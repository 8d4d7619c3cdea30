package app.billing.channel;

/**
 * Whether a channel's backup channel can take a sku, and why not when it cannot.
 */
public final class ChannelCheckResult {
    public final boolean available;
    public final String reason;

    public ChannelCheckResult(boolean available, String reason) {
        this.available = available;
        this.reason = reason;
    }
}
