/*
 * Verifies a payment for the order in the fragment arguments and keeps re-requesting until it
 * succeeds, showing processing, pending or success rows meanwhile. onCreateView reads the order id
 * and a timeout (30 seconds by default), records the start time and sends the first request. Each
 * response or error reaches handleResult through PaymentVerifyCallback. handleResult either shows
 * success and broadcasts the result, or asks again, switching to the pending row and a stage-two
 * tag once the timeout has passed. The arguments bundle is shared state: callbacks write keys into
 * it, and it feeds requests, analytics and saved state. Any dismissal finishes the host activity.
 */
package payment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.billing.util.BillingManager2;
import com.obnotro.livchat.utility.UIHelper;

import app.analytics2.AnalyticsEvents;
import app.databinding.OptionsPanelBinding;

import io.reactivex.disposables.CompositeDisposable;

import com.obnotro.livchat.module.live.fragment.LiveDialogFragment;

import paymentutil.PaymentParams;

import androidx.collection.ArrayMap;

import java.util.concurrent.TimeUnit;

public class PaymentPendingDialog extends LiveDialogFragment {
    public OptionsPanelBinding binding;
    /**
     * Seconds after startTime before failures move to the second stage; taken from pendingTimeOut.
     */
    public int timeoutSeconds;
    /**
     * Stays zero until onCreateView runs; onDismiss logs a duration only once it is nonzero.
     */
    public long startTime = 0;
    /**
     * Makes the timeout analytics event fire at most once per dialog instance.
     */
    public boolean timeoutReported = false;
    /**
     * Collects verification subscriptions so onDestroy can cancel them together.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null until onCreateView, which sets it to the fragment arguments or an empty bundle.
     */
    public Bundle arguments = null;

    /**
     * Skips the call for an empty order id. Request params are built from the whole arguments
     * bundle, not just the id. type is passed to the API: 0 for the first call and 5 for retries.
     * Callback variants 0 and 1 receive the response and the error, both carrying the same from
     * tag.
     */
    public void requestVerification(int type, String orderId, String from) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        this.disposables.add(app.rx.RxUtils.subscribeOnMain(ApiProvider.requestPaymentVerify(PaymentParams.toRequestParams(this.arguments), type), new PaymentVerifyCallback(this, from, 0), new PaymentVerifyCallback(this, from, 1)));
    }

    /**
     * Writes result and message into the arguments first, so the broadcast and analytics see them.
     * Only "success" ends the loop; any other result asks again.
     */
    public void handleResult(String result, String message) {
        this.arguments.putString("extra_result", result);
        this.arguments.putString("extra_msg", message);
        if (TextUtils.equals("success", result)) {
            BillingManager2.getInstance().broadcastRechargeResult(this.arguments);
            this.binding.thirdRow.setVisibility(0);
            this.binding.firstRow.setVisibility(8);
            this.binding.secondRow.setVisibility(8);
            this.binding.iconView.setVisibility(8);
            this.binding.titleText.setText(R.string.payment_successful);
            AnalyticsEvents.logUpiPaymentDialogShow(this.arguments);
            return;
        }
        boolean timedOut = false;
        // Example with a 30-second timeout: at 31 seconds, 31 >= 30, so the pending row shows and
        // retries carry PaymentPendingStage2. At 29 seconds the rows stay as they are and the tag
        // stays Stage1. abs keeps the elapsed time non-negative if the wall clock went backwards.
        if (TimeUnit.MILLISECONDS.toSeconds(Math.abs(System.currentTimeMillis() - this.startTime)) >= this.timeoutSeconds) {
            this.binding.thirdRow.setVisibility(8);
            this.binding.firstRow.setVisibility(8);
            this.binding.secondRow.setVisibility(0);
            this.binding.iconView.setVisibility(8);
            if (!this.timeoutReported) {
                this.timeoutReported = true;
                ArrayMap params = AnalyticsEvents.newParams();
                params.putAll((java.util.Map) AnalyticsEvents.bundleParams(this.arguments));
                AnalyticsEvents.sendEvent("event_upi_payment_polling_timeout_show", params);
            }
            timedOut = true;
        }
        // Re-requests right away with type 5, so failures keep polling until success or until
        // onDestroy disposes the subscriptions.
        requestVerification(5, this.arguments.getString("orderId"), timedOut ? "PaymentPendingStage2" : "PaymentPendingStage1");
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Ignores any IllegalStateException from the superclass, so a dismiss at an awkward
        // lifecycle point does not crash.
        try {
            super.dismissAllowingStateLoss();
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (getArguments() != null) {
            this.arguments = getArguments();
            // A missing or empty order id dismisses at once, but inflation still goes on;
            // requestVerification then returns early on the empty id.
            if (!TextUtils.isEmpty(getArguments().getString("orderId"))) {
                this.timeoutSeconds = getArguments().getInt("pendingTimeOut", 30);
            } else {
                dismissAllowingStateLoss();
            }
        } else {
            // An empty bundle keeps the later putString and getString calls off a null reference.
            this.arguments = new Bundle();
            dismissAllowingStateLoss();
        }
        OptionsPanelBinding optionsPanelBinding = (OptionsPanelBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dialog_payment_pending, null, false);
        this.binding = optionsPanelBinding;
        optionsPanelBinding.iconView.setOnClickListener(new DismissClickListener(this, 0));
        this.binding.primaryButton.setOnClickListener(new DismissClickListener(this, 1));
        this.binding.secondaryButton.setOnClickListener(new DismissClickListener(this, 2));
        // The initial state shows only the first row and the icon, with the processing title.
        this.binding.thirdRow.setVisibility(8);
        this.binding.secondRow.setVisibility(8);
        this.binding.firstRow.setVisibility(0);
        this.binding.titleText.setText(R.string.processing_payment);
        this.binding.iconView.setVisibility(0);
        // Set before the first request so the timeout check in handleResult measures from here.
        this.startTime = System.currentTimeMillis();
        requestVerification(0, this.arguments.getString("orderId"), "PaymentPendingStage1");
        return this.binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any in-flight verification so its callbacks no longer touch this fragment's
        // views.
        this.disposables.dispose();
        this.disposables.clear();
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Logs the close event only if onCreateView ran, with the duration in whole seconds since
        // it started.
        if (this.startTime != 0 && this.arguments != null) {
            long seconds = TimeUnit.MILLISECONDS.toSeconds(Math.abs(System.currentTimeMillis() - this.startTime));
            ArrayMap params = AnalyticsEvents.newParams();
            params.putAll((java.util.Map) AnalyticsEvents.bundleParams(this.arguments));
            params.put("duration", String.valueOf(seconds));
            AnalyticsEvents.sendEvent("event_upi_payment_polling_dialog_close", params);
        }
        // Any dismissal, whether from the icon, a button or a lifecycle path, ends the host
        // activity when it is still valid.
        if (UIHelper.isValidActivity(getActivity())) {
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Copies the arguments into saved state, including the result, message and from keys
        // written by the callbacks.
        bundle.putAll(this.arguments);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException ignored) {
            // State already saved: add the dialog through a transaction that tolerates state loss.
            if (!isAdded()) {
                androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                // Container id 0 adds the fragment without placing it in a view container, as a
                // dialog fragment is shown.
                transaction.add(0, this, tag);
                transaction.commitAllowingStateLoss();
            }
        }
    }
}
