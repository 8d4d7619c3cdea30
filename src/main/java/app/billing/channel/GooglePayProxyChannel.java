/*
 * Forwards purchase launches and dismissLoading to a shared GooglePayChannel, so each copy of that
 * channel reuses one billing connection. startFlow does nothing, and release only drops the link,
 * leaving the base channel connected.
 */
package app.billing.channel;

import android.content.Context;

import com.obnotro.livchat.module.billing.ui.intent.SelectPaymentFragment;

import app.payment.ChannelConfig;

import com.obnotro.livchat.module.billing.model.SkuItem;

// google pay proxy channel
public final class GooglePayProxyChannel extends ChannelHandler {
    public GooglePayChannel baseChannel;

    public GooglePayProxyChannel(Context context, ChannelConfig callback, GooglePayChannel channel) {
        super(context, callback);
        baseChannel = channel;
        // Extras are copied once here, so later changes on either side are not shared.
        extras.putAll(channel.extras);
    }

    @Override
    public final ChannelHandler copy() {
        // A copy points at the same base channel, not at this proxy.
        return new GooglePayProxyChannel(context, callback, baseChannel);
    }

    @Override
    public final Object clone() {
        return copy();
    }

    @Override
    public final void launch(Context context, SkuItem skuItem, SelectPaymentFragment listener) {
        if(baseChannel != null) {
            baseChannel.launch(context, skuItem, listener);
        } else {
            // After release the base channel is null, so a launch is reported as a failure.
            reportFailure(skuItem, "base channel null", null);
        }
    }

    @Override
    public final void dismissLoading() {
        if (baseChannel != null) {
            baseChannel.dismissLoading();
        }
    }

    @Override
    public final String getChannelType() {
        return "GOOGLEPAY";
    }

    @Override
    public final void startFlow() {
    }

    @Override
    public final void release() {
        fragmentManager = null;
        dismissLoading();
        baseChannel = null;
    }
}
