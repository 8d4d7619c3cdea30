package app.listener;

import app.billing.BillingEvent;

/**
 * Hears how BillingManager's connection to the store went: the setup result, and a later loss of
 * the service.
 */
public interface ConnectListener {
    void onBillingSetupFinished(BillingEvent event);

    void onBillingDisconnected();
}
