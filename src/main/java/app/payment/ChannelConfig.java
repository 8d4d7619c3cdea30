package app.payment;

/**
 * The host of a payment channel (PaymentManager): a channel hands its errors and results back
 * through it.
 */
public interface ChannelConfig {
}
