package com.obnotro.livchat.module.billing.ui.intent;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import app.billing.channel.ChannelHandler;

public class SelectPaymentViewModel extends ViewModel {
    public ArrayList channels;
    public ArrayList options;
    public PaymentOption selectedOption;

    /**
     * Options are built once. Later changes to channels do not rebuild them. Channels without a
     * payment option are skipped. The first option added is marked selected, and selectedOption
     * becomes the first selected option in list order.
     */
    public final List getOptions() {
        if (null == options) {
            options = new ArrayList();
            if (null != channels) {
                for (ChannelHandler channel : (List<ChannelHandler>) channels) {
                    if (null != channel.handler) {
                        // The first available option starts out selected
                        if (options.isEmpty()) {
                            channel.handler.selected = true;
                        }
                        options.add(channel.handler);
                    }
                }
            }
            for (PaymentOption option : (List<PaymentOption>) options) {
                if (option.selected) {
                    selectedOption = option;
                    break;
                }
            }
        }
        return options;
    }
}
