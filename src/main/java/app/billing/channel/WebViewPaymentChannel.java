/*
 * Pays for a SKU inside a web page, as the "WEBVIEW" channel. launch checks the SKU, then either
 * shows a channel sheet with a DialogHelper wrapping this handler and the item, or calls
 * startWebView. copy shares context, callback and fragment manager, and release drops the manager
 * and hides the loading indicator.
 */
package app.billing.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obnotro.livchat.module.billing.ui.intent.SelectPaymentFragment;

import com.obnotro.livchat.module.billing.model.SkuItem;
import com.obnotro.livchat.module.billing.ui.webview.WebViewChannelActivity;
import com.obnotro.livchat.module.dialog.DialogHelper;

import app.payment.ChannelConfig;

public final class WebViewPaymentChannel extends ChannelHandler {

    public WebViewPaymentChannel(Context context, ChannelConfig callback) {
        super(context, callback);
    }

    @Override
    public ChannelHandler copy() {
        ChannelHandler handler = new WebViewPaymentChannel(context, callback);
        handler.applyChannel(channel);
        handler.extras.putAll(extras);
        handler.fragmentManager = fragmentManager;
        return handler;
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public String getChannelType() {
        return "WEBVIEW";
    }

    @Override
    public void startFlow() {
        // no need
    }

    @Override
    public void launch(Context context, SkuItem skuItem, SelectPaymentFragment listener) {

        if (!isValidSku(skuItem)) {
            reportFailure(skuItem, "invalid skuItem", null);
            return;
        }

        if (hasUserInfoPage()) {
            showChannelSheet(skuItem, new DialogHelper(
                    17,
                    this,
                    skuItem
            ));
        } else {
            startWebView(skuItem);
        }
    }

    @Override
    public void release() {
        fragmentManager = null;
        dismissLoading();
    }

    public void startWebView(SkuItem skuItem) {
        Bundle extras = buildBundle(skuItem, null);
        // Throws when buildBundle leaves out "sku", so callers of startWebView must expect a
        // RuntimeException.
        if (!extras.containsKey("sku")) {
            throw new RuntimeException("invalid sku, please set up sku PaymentExtraKey.KEY_SKU");
        }

        Intent intent = new Intent(context, WebViewChannelActivity.class);
        intent.putExtra("extra_bundle", extras);
        context.startActivity(intent);
    }
}
