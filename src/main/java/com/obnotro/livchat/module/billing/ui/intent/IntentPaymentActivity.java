/*
 * Runs one intent-based payment. initViews shows a loading view and requests a payment order built
 * from the launching intent. When an activity returns with request code 11, or the user comes back
 * after a pause, verifyPayment asks the server to confirm the payment and handlePaymentResult
 * shows the outcome. paymentBundle is the shared state: it gathers result codes, the parsed
 * response and result strings, and feeds verification, the recharge broadcast and analytics. The
 * paused and idle flags decide whether onResume starts a verification.
 */
package com.obnotro.livchat.module.billing.ui.intent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.SystemBarStyle;
import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.billing.util.BillingManager2;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.UIHelper;

import java.util.HashMap;

import app.analytics2.AnalyticsEvents;
import app.databinding.SingleViewBinding;
import app.databinding.TripleCaptionBinding;
import app.chat.ui.DispatchingClickListener;
import io.reactivex.ObservableTransformer;
import paymentutil.PaymentParams;
import androidx.collection.ArrayMap;

public class IntentPaymentActivity extends VideoChatActivity<SingleViewBinding> {
    public static final int DEFAULT_FLAG = 0;
    public int pendingTimeOut;
    public Bundle paymentBundle = new Bundle();
    public int startType = DEFAULT_FLAG;
    public boolean paused;
    /**
     * True until the first verifyPayment call, and nothing sets it back. This means onResume can
     * start at most one verification, and none after onActivityResult has verified.
     */
    public boolean idle = true;
    public payment.PaymentResultDialog orderDialog = null;
    /**
     * Handle of the running verify request; it is disposed before a new one starts and when the
     * activity pauses while finishing.
     */
    public io.reactivex.disposables.Disposable verifyDisposable = null;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_upi_layout;
    }

    @Override
    public final void registerBackCallback() {
        super.registerBackCallback();
        SystemBarStyle barStyle = SystemBarStyle.auto(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT);
        EdgeToEdge.enable(this, barStyle, barStyle);
    }


    /**
     * Starts server verification of paymentBundle. Any earlier request is disposed first, so a
     * stale response cannot reach handlePaymentResult. idle is cleared so onResume will not start
     * another request. PaymentVerifyCallback type 0 receives the response and type 1 receives the
     * error.
     */
    public final void verifyPayment() {
        idle = false;
        UIHelper.dispose(verifyDisposable);
        Bundle bundle = paymentBundle;
        PaymentVerifyCallback onSuccess = new PaymentVerifyCallback(this, 0);
        PaymentVerifyCallback onError = new PaymentVerifyCallback(this, 1);
        verifyDisposable = app.rx.RxUtils.subscribeOnMain(ApiProvider.requestPaymentVerify(PaymentParams.toRequestParams(bundle)), onSuccess, onError);
    }

    @Override
    public final void initViews() {
        if (getWindow() != null) {
            // Clearing FLAG_SECURE lets this window appear in screenshots and recent-app previews.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        if (getIntent() != null) {
            pendingTimeOut = getIntent().getIntExtra("pendingTimeOut", 30);
            startType = getIntent().getIntExtra("startType", DEFAULT_FLAG);
        }

        // Show Loading Status
        binding.statusView.getRoot().setVisibility(View.VISIBLE);

        // Create Payment Order
        Bundle params = PaymentParams.fromIntent(getIntent());
        String packageName = params.getString("package_name");

        ObservableTransformer helper = bindToLifecycle();
        app.chat.ui.TaskDispatcher createCallback = new app.chat.ui.TaskDispatcher(this, params, packageName, 3);
        // A failed request ends like an error response: logged, then the order-failed dialog.
        io.reactivex.functions.Consumer<Throwable> onError = throwable -> {
            AnalyticsEvents.logPaymentCreateOrderResult("failed", "request error", params, throwable.getMessage());
            showOrderFailedDialog();
        };

        app.rx.RxUtils.subscribeWithLifecycle(ApiProvider.requestPaymentOrder(PaymentParams.toRequestParams(params)), helper, createCallback, onError);
    }

    /**
     * Stores the two result strings in paymentBundle, broadcasts the bundle and hides the loading
     * view, then picks one screen. With an order detail, it shows the order result dialog,
     * creating it once and updating it afterwards. Without one, a success result shows the success
     * dialog. Any other result, such as failed or pending with no order detail, reaches the choice
     * dialog built below.
     */
    public final void handlePaymentResult(String result, String result2, VCProto.OrderDetail orderDetail) {
        paymentBundle.putString("extra_result", result);
        paymentBundle.putString("extra_msg", result2);

        BillingManager2.getInstance().broadcastRechargeResult(paymentBundle);

        if (null != binding) {
            binding.statusView.getRoot().setVisibility(View.GONE);
        }
        if (null != orderDetail) {
            if (null == orderDialog) {
                orderDialog = new payment.PaymentResultDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("order_detail", orderDetail);
                bundle.putString("result", result);
                orderDialog.setArguments(bundle);
                orderDialog.paymentListener = new ActivityRef(this);
                orderDialog.show(getSupportFragmentManager(), "PaymentOrderDialog");
            } else {
                orderDialog.result = result;
                orderDialog.bindOrderState();
            }
            Bundle paramBundle = this.paymentBundle;
            if (paramBundle != null) {
                AnalyticsEvents.logPaymentResult(paramBundle);
            }
            return;
        } else {
            if (TextUtils.equals("success", result)) {
                payment.PaymentSuccessDialog successDialog = new payment.PaymentSuccessDialog();
                successDialog.setArguments(new Bundle());
                successDialog.show(getSupportFragmentManager(), "PaymentSuccess");
                Bundle paramBundle = this.paymentBundle;
                if (paramBundle != null) {
                    AnalyticsEvents.logPaymentResult(paramBundle);
                }
                return;
            }
        }

        // When UIHelper.isValidActivity rejects this activity, neither the dialog nor the pending
        // event is produced.
        if (!UIHelper.isValidActivity(this)) {
            return;
        }

        DispatchingClickListener actionListener = new DispatchingClickListener(this, 12);
        payment.DialogHolder holder = new payment.DialogHolder();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog alertDialog = builder.create();
        holder.dialog = alertDialog;

        TripleCaptionBinding dialogBinding = (TripleCaptionBinding) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_choose_payment_result, null, false);
        dialogBinding.titleView.setOnClickListener(new payment.DismissOnClickListener(holder, actionListener, 0));
        payment.DismissOnClickListener listener = new payment.DismissOnClickListener(holder, actionListener, 1);
        dialogBinding.subtitleView.setOnClickListener(listener);
        // Touches outside do not close the dialog, but it stays cancelable, and a cancel runs
        // CancelListener mode 0.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setView(dialogBinding.getRoot());
        alertDialog.setOnCancelListener(new CancelListener(this, 0));
        // show can throw once the activity window is gone; the error is swallowed and the pending
        // event below is still sent.
        try {
            if (!alertDialog.isShowing()) {
                alertDialog.setCancelable(true);
                alertDialog.show();
                if (alertDialog.getWindow() != null) {
                    alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                }
            }
        } catch (Exception ignored) {
        }

        Bundle paramBundle = this.paymentBundle;
        if (paramBundle != null) {
            ArrayMap params = AnalyticsEvents.newParams();
            params.putAll((java.util.Map) AnalyticsEvents.bundleParams(paramBundle));
            AnalyticsEvents.sendEvent("event_upi_payment_pending_dialog_show", params);
        }

    }

    /**
     * The CloseClickListener given to the dialog finishes this activity, so a failed order ends
     * the payment screen.
     */
    public final void showOrderFailedDialog() {
        Bundle bundle = new Bundle();
        payment.OrderFailedDialog orderFailedDialog = new payment.OrderFailedDialog();
        orderFailedDialog.setArguments(bundle);
        orderFailedDialog.paymentFragment = new CloseClickListener(this);
        orderFailedDialog.show(getSupportFragmentManager(), "CreateOrderFailedDialog");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 11) {
            return;
        }
        if (paymentBundle == null || !paymentBundle.containsKey("orderId")) {
            return;
        }
        paused = false;
        paymentBundle.putString("extra_result_code", String.valueOf(resultCode));
        if (null == paymentBundle) {
            paymentBundle = new Bundle();
        }
        if (null != data) {
            String response = data.getStringExtra("response");
            if (null != response) {
                paymentBundle.putString("upi_payment_response", response);

                JsonObject jsonObject = new JsonObject();
                try {

                    // The response is a list of key=value pairs joined by '&'
                    String str[] = response.split("&");
                    HashMap<String, String> maps = new HashMap<>();
                    for (String item : str) {
                        try {
                            // The value is only the text between the first and second '='. For
                            // example, ref=ab=c splits into three parts and stores ab. An item
                            // without '=' or with nothing after it is skipped, and a repeated key
                            // keeps its last value.
                            String[] keyValue = item.split("=");
                            if (keyValue.length > 1) {
                                maps.put(keyValue[0], keyValue[1]);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    // Each pair goes into paymentBundle as its own key and into the JSON object,
                    // so a=1&b=2 yields keys a and b in both places.
                    for (String key : maps.keySet()) {
                        String value = (String) maps.get(key);
                        paymentBundle.putString(key, value);
                        jsonObject.addProperty(key, value);
                    }

                } catch (Exception ignored) {
                }
                paymentBundle.putString("extra_result_data", jsonObject.toString());
            }
        }

        verifyPayment();

    }

    @Override
    public final void onPause() {
        super.onPause();
        paused = true;
        if (this.isFinishing()) {
            UIHelper.dispose(verifyDisposable);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (paused && idle) {
            if (paymentBundle != null && paymentBundle.containsKey("orderId")) {
                paused = false;
                paymentBundle.putString("extra_result_code", "-2");
                verifyPayment();
            } else {
                finish();
            }
        }
    }

}
