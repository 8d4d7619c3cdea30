package paymentutil;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.net.URISyntaxException;

import com.obnotro.livchat.module.api.RequestParams;
import com.obnotro.livchat.protocol.nano.VCProto;

/**
 * The order data that a payment channel carries in a Bundle (sku, price, currency, channel, source,
 * order id, ...) and sends to the server's create_order and confirm calls.
 */
public final class PaymentParams {
    private PaymentParams() {
    }

    /** Every entry of the bundle becomes a request field of the same name. */
    public static RequestParams toRequestParams(Bundle bundle) {
        RequestParams params = new RequestParams();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                    params.put(key, value);
                }
            }
        }
        return params;
    }

    /**
     * Adds the created order to the bundle and returns it: its id, its payment page as "EXTRA_URL"
     * (what the web payment screen opens) and its app intent.
     */
    public static Bundle withOrderResponse(Bundle bundle, VCProto.PaymentOrderResponse response, String packageName) {
        if (response != null) {
            bundle.putString("orderId", response.orderId);
            if (!TextUtils.isEmpty(response.targetURL)) {
                bundle.putString("EXTRA_URL", response.targetURL);
            }
            bundle.putString("intentString", response.intentString);
        }
        if (packageName != null) {
            bundle.putString("package_name", packageName);
        }
        return bundle;
    }

    /** The order bundle a payment screen was started or answered with; empty when there is none. */
    public static Bundle fromIntent(Intent intent) {
        if (intent == null) {
            return new Bundle();
        }
        Bundle bundle = intent.getBundleExtra("extra_data");
        if (bundle == null) {
            bundle = intent.getBundleExtra("extra_bundle");
        }
        if (bundle == null) {
            bundle = intent.getExtras();
        }
        return bundle == null ? new Bundle() : new Bundle(bundle);
    }

    /**
     * The intent that pays the order in another app: the order's intent string when it has one,
     * else its payment page; limited to packageName when given.
     */
    public static Intent buildIntent(Bundle bundle, VCProto.PaymentOrderResponse response, String packageName) {
        Intent intent;
        if (!TextUtils.isEmpty(response.intentString)) {
            try {
                intent = Intent.parseUri(response.intentString, Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException e) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(response.intentString));
            }
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(response.targetURL));
        }
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        return intent;
    }
}
