/*
 * Requests a payment order from the "sku"-bearing bundle in the launching intent, then handles the
 * result of a screen started with request code 597. On that result it verifies the order and asks
 * for an account refresh. The order request goes through RxUtils.subscribeWithLifecycle with two
 * OrderResultCallback handlers, codes 0 and 1. Its Disposable is kept in disposables until
 * onDestroy. sendResultAndFinish publishes the outcome through BillingManager2's recharge
 * broadcast and then closes the activity.
 */
package com.obnotro.livchat.module.billing.ui.webview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.SystemBarStyle;
import androidx.activity.EdgeToEdge;

import app.rx.RxUtils;
import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.billing.util.BillingManager2;
import com.obnotro.livchat.utility.UIHelper;

import java.util.ArrayList;
import java.util.Iterator;

import app.analytics2.AnalyticsEvents;

import app.account.AccountManager;

import paymentutil.PaymentParams;

import app.payment2.OrderResultCallback;
import app.payment2.VerifyResultCallback;

import app.databinding.FrameSlotBinding;

import io.reactivex.disposables.Disposable;

public class WebViewChannelActivity extends VideoChatActivity<FrameSlotBinding> {
    public static final int DEFAULT_CODE = 0;
    /**
     * Holds the order-request subscription; onDestroy disposes each entry and empties the list.
     */
    public final ArrayList<Disposable> disposables = new ArrayList<>();
    public Bundle extras;

    @Override
    public final int getLayoutId() {
        return R.layout.web_payment_layout;
    }

    @Override
    public final void initViews() {
        // allow screenshots (clear FLAG_SECURE)
        if (getWindow() != null) {
            getWindow().clearFlags(8192);
        }
        Intent intent = getIntent();
        if (intent != null) {
            this.extras = intent.getBundleExtra("extra_bundle");
        }
        Bundle bundle = this.extras;
        // Without the bundle or its "sku" key, the activity closes without broadcasting any
        // result.
        if (bundle == null || !bundle.containsKey("sku")) {
            finish();
            return;
        }
        UIHelper.applyTopSystemBarInsets(((FrameSlotBinding) this.binding).bottomSlot.getRoot());
        UIHelper.applyBottomSystemBarInsetPadding(((FrameSlotBinding) this.binding).container);
        ((FrameSlotBinding) this.binding).topSlot.getRoot().setVisibility(0);
        // The request parameters are built from the whole extras bundle, not only the sku.
        this.disposables.add(RxUtils.subscribeWithLifecycle(ApiProvider.requestPaymentOrder(PaymentParams.toRequestParams(this.extras)), null, new OrderResultCallback(this, 0), new OrderResultCallback(this, 1)));
    }

    @Override
    public final void setupEdgeToEdge() {
        super.setupEdgeToEdge();
        SystemBarStyle barStyle = SystemBarStyle.auto(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT);
        EdgeToEdge.enable(this, barStyle, barStyle);
    }

    /**
     * Only a result string equal to "success" copies the extra bundle into the broadcast. For
     * example, ("fail", msg, b) broadcasts just "extra_result" and "extra_msg". TextUtils.equals
     * also accepts a null str.
     */
    public final void sendResultAndFinish(String str, String str2, Bundle bundle) {
        Bundle bundle2 = new Bundle();
        bundle2.putString("extra_result", str);
        bundle2.putString("extra_msg", str2);
        if (TextUtils.equals(str, "success")) {
            bundle2.putAll(bundle);
        }
        BillingManager2.getInstance().broadcastRechargeResult(bundle2);
        finish();
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Results for any other request code are passed to super and otherwise ignored.
        if (i == 597) {
            // Result code 4 only logs a cancel event; verification and the account refresh still
            // follow.
            if (i2 == 4) {
                AnalyticsEvents.logSimpleEvent("event_paytm_payments_back_tips_click_cancel");
            }
            Bundle result = PaymentParams.fromIntent(intent);
            // Verification runs only when the returned bundle has an orderId, and its handlers get
            // that same bundle.
            if (result.containsKey("orderId")) {
                RxUtils.subscribeOnMain(ApiProvider.requestPaymentVerify(PaymentParams.toRequestParams(result)), new VerifyResultCallback(this, result, 0), new VerifyResultCallback(this, result, 1));
            }
            // Runs after every 597 result, whether or not an orderId came back.
            AccountManager.getInstance().requestAccountUpdate(null);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Iterator<Disposable> it = this.disposables.iterator();
        while (it.hasNext()) {
            it.next().dispose();
        }
        this.disposables.clear();
    }
}
