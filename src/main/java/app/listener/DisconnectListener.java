package app.listener;

import app.billing.BillingEvent;

/**
 * Hears the store's answer to acknowledging a purchase; the event's payload is the purchase token.
 */
public interface DisconnectListener {
    void onConsumeResponse(BillingEvent event);
}
