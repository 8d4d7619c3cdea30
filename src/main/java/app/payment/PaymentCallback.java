package app.payment;

import com.android.billingclient.api.Purchase;
import com.obnotro.livchat.module.billing.model.SkuItem;
import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.HashMap;
import java.util.List;

import sku.SkuType;

/**
 * What a purchase screen hears from the Play channel: the sku items on sale, by placement key, and
 * the server's answer to the verification of a purchase.
 */
public interface PaymentCallback {
    void onResult(HashMap<String, List<SkuItem>> skuItems);

    void onVerifyResponse(VCProto.IABVerifyResponse response, boolean refresh, SkuType skuType, Purchase purchase);
}
