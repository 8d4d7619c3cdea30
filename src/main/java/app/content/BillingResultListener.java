package app.content;

import app.billing.BillingEvent;

/**
 * Hears the result of a purchase flow: the verified purchases with the store's response code, or
 * the code alone when the flow could not start.
 */
public interface BillingResultListener {
    void onBillingResult(BillingEvent event);
}
