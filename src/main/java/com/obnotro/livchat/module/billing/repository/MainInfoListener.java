/*
 * Registered with AccountManager when PaymentChannelRepository.getInstance creates the repository.
 * On each non-null main info update it zeroes the repository's last update time, then reloads the
 * payment channels for the stored "gp_currency" value with no callback of its own.
 */
package com.obnotro.livchat.module.billing.repository;

import com.obnotro.livchat.protocol.nano.VCProto;

import app.config.ConfigurationPreferences;

public final class MainInfoListener implements app.account.MainInfoListener {
    public final PaymentChannelRepository repository;

    public MainInfoListener(PaymentChannelRepository paymentChannelRepository) {
        this.repository = paymentChannelRepository;
    }

    @Override
    public final void onMainInfoUpdated(VCProto.MainInfoResponse mainInfoResponse) {
        PaymentChannelRepository paymentChannelRepository = this.repository;
        // A null update is ignored and leaves the cached channels as they are.
        if (mainInfoResponse == null) {
            return;
        }
        // Force a fresh request when the main info changes
        paymentChannelRepository.lastUpdateTime = 0L;
        paymentChannelRepository.loadPaymentChannels(ConfigurationPreferences.getInstance().readString("gp_currency"), null);
    }
}
