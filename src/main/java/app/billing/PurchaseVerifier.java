package app.billing;

import android.text.TextUtils;

import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.api.RequestParams;
import com.obnotro.livchat.utility.ErrorCallbackConsumer;
import com.obnotro.livchat.utility.ResultCallback;

import io.reactivex.disposables.Disposable;

public abstract class PurchaseVerifier {

    public static Disposable verifyIabPurchase(String sku, String purchaseToken, String product, String channel,
                                                   String note, ResultCallback callback) {
        // Both sku and purchaseToken must be non-empty; otherwise the callback gets null at once
        // and no task is returned, so callers must accept a null Disposable.
        if (TextUtils.isEmpty(sku) || TextUtils.isEmpty(purchaseToken)) {
            callback.onResult(null);
            return null;
        }
        // product, channel and note are passed on without any check.
        RequestParams params = RequestParams.create()
                .put("sku", sku)
                .put("purchaseToken", purchaseToken)
                .put("type", product)
                .put("source_type", channel)
                .put("sid", note);
        return app.rx.RxUtils.subscribeOnMain(ApiProvider.requestIabVerify(params)
                , response -> callback.onResult(response)
                , new ErrorCallbackConsumer(callback, 1)
        );
    }
}
