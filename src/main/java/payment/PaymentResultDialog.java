/*
 * Shows a full-screen payment result for an order passed in arguments, in one of three states
 * chosen by the result string: success, pending, or failure for anything else. onStart calls
 * bindOrderState, which fills amount, time, user and order id from the order detail and then
 * switches panels. The pending state also starts a six-second interval observable. A main-thread
 * handler calls the host's verifyPayment every 30 seconds while the result stays pending.
 * stopPolling disposes pollingDisposable and drops the handler; success, failure, dismissal, view
 * destruction and the close buttons all call it. On API 34+, a screen-capture callback is
 * registered in onStart and unregistered in onStop and onDestroyView.
 */
package payment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.billing.ui.coin.ScreenshotDetector;
import com.obnotro.livchat.module.billing.ui.intent.ActivityRef;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.UIHelper;

import app.executor.Schedulers;
import io.reactivex.Observable;
import app.jalrito.ResourceWrapper;
import app.databinding.AbstractBillingPlansBinding;

import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import taskcallbacks.ThreadListLoader;

public class PaymentResultDialog extends AppCompatDialogFragment implements Handler.Callback {
    public AbstractBillingPlansBinding binding;
    /**
     * Disposed by stopPolling, and also before a new pending interval starts.
     */
    public Disposable pollingDisposable;
    /**
     * Delivers the retry message to handleMessage on the main thread. stopPolling sets it to null
     * and nothing here creates it again, so message-based polling cannot restart on this instance.
     */
    public Handler handler = new Handler(Looper.getMainLooper(), this);
    /**
     * Read from the arguments in onCreate; it stays null without arguments, and the detail text is
     * then left unfilled.
     */
    public VCProto.OrderDetail orderDetail = null;
    /**
     * Null when absent, which sends bindOrderState down the failure path.
     */
    public String result;
    /**
     * Rotates the processing badge; onCreate makes it repeat indefinitely.
     */
    public Animation loadingAnimation = null;
    /**
     * When set, showProcessing and the retry message call its activity's verifyPayment. Dismissal
     * clears it.
     */
    public ActivityRef paymentListener = null;
    public ScreenshotDetector captureCallback = null;

    /**
     * Does nothing without a binding. Text fields are filled only when orderDetail exists, and the
     * amount line only when a currency code is set. Example: currency USD in a US locale gives the
     * symbol "$", formatted with amount into payment_amount. The spinner is always cleared before
     * one of the three result panels is shown.
     */
    public void bindOrderState() {
        AbstractBillingPlansBinding abstractBillingPlansBinding = this.binding;
        if (abstractBillingPlansBinding != null) {
            VCProto.OrderDetail orderDetail = this.orderDetail;
            if (orderDetail != null) {
                if (!TextUtils.isEmpty(orderDetail.currency)) {
                    this.binding.titleThree.setText(getString(R.string.payment_amount, Currency.getInstance(this.orderDetail.currency).getSymbol(), this.orderDetail.amount));
                }
                // payTime is passed to Date as epoch milliseconds and formatted in the default
                // locale and time zone.
                this.binding.footer.setText(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).format(new Date(this.orderDetail.payTime)));
                this.binding.footnote.setText(String.valueOf(this.orderDetail.userId));
                this.binding.descOne.setText(this.orderDetail.orderId);
            }
            AbstractBillingPlansBinding abstractBillingPlansBinding2 = this.binding;
            if (abstractBillingPlansBinding2 != null) {
                abstractBillingPlansBinding2.badgeTwo.clearAnimation();
                this.binding.badgeTwo.setVisibility(4);
                this.binding.planOne.setVisibility(8);
            }
            if ("success".equals(this.result)) {
                // Success stops polling before the panels change, so no retry can follow.
                stopPolling();
                AbstractBillingPlansBinding abstractBillingPlansBinding3 = this.binding;
                if (abstractBillingPlansBinding3 != null) {
                    abstractBillingPlansBinding3.planOne.setVisibility(8);
                    this.binding.planThree.setVisibility(8);
                    this.binding.planTwo.setVisibility(0);
                    this.binding.badgeThree.setBackgroundResource(2131232127);
                    this.binding.descTwo.setTextColor(getResources().getColor(R.color.c_FF7ED321));
                    this.binding.descTwo.setText(getString(R.string.payment_success));
                    // Drawable and colour lookups need an attached context; the button is made
                    // visible regardless.
                    if (isAdded() && getContext() != null) {
                        this.binding.primaryButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_btn_billing_payment_selector));
                        this.binding.primaryButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    }
                    this.binding.primaryButton.setVisibility(0);
                }
                return;
            }
            if ("pending".equals(this.result)) {
                AbstractBillingPlansBinding abstractBillingPlansBinding4 = this.binding;
                if (abstractBillingPlansBinding4 != null) {
                    abstractBillingPlansBinding4.planTwo.setVisibility(8);
                    this.binding.planOne.setVisibility(8);
                    this.binding.planThree.setVisibility(0);
                    this.binding.badgeThree.setBackgroundResource(2131232129);
                    this.binding.descTwo.setTextColor(getResources().getColor(R.color.c_FFFFBB00));
                    this.binding.descTwo.setText(getString(R.string.payment_pending));
                    this.binding.secondaryButton.setVisibility(0);
                    // Disposes any earlier polling subscription before the new interval below is
                    // started.
                    UIHelper.dispose(this.pollingDisposable);
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    // Keeps checking the order while the payment is still pending.
                    Observable.interval(6L, timeUnit).map(new ThreadListLoader(4)).subscribeOn(Schedulers.computationScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe((io.reactivex.Observer<Object>) new ResourceWrapper(this, 3));
                }
                return;
            }
            // Failure path, for any result other than success or pending, including null.
            stopPolling();
            AbstractBillingPlansBinding abstractBillingPlansBinding5 = this.binding;
            if (abstractBillingPlansBinding5 != null) {
                abstractBillingPlansBinding5.planOne.setVisibility(8);
                this.binding.planThree.setVisibility(8);
                this.binding.planTwo.setVisibility(0);
                this.binding.badgeThree.setBackgroundResource(2131232120);
                this.binding.descTwo.setTextColor(getResources().getColor(R.color.c_FFFE6555));
                this.binding.descTwo.setText(getString(R.string.payment_fail));
                if (isAdded() && getContext() != null) {
                    this.binding.primaryButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_payment_refresh_selector));
                    this.binding.primaryButton.setTextColor(ContextCompat.getColor(getContext(), R.color.c_FFFFAD5C));
                }
                this.binding.primaryButton.setVisibility(0);
            }
        }
    }

    /**
     * Can run repeatedly: after the first call the handler is null, so later calls only dispose
     * pollingDisposable. Removing every message first means handleMessage cannot fire again.
     */
    public void stopPolling() {
        UIHelper.dispose(this.pollingDisposable);
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        this.handler = null;
    }

    /**
     * Returns to the processing panel with the spinning badge and, if a listener is set, asks the
     * host activity to verify again. Without a binding nothing happens.
     */
    public void showProcessing() {
        AbstractBillingPlansBinding abstractBillingPlansBinding = this.binding;
        if (abstractBillingPlansBinding != null) {
            abstractBillingPlansBinding.planTwo.setVisibility(8);
            this.binding.planThree.setVisibility(8);
            this.binding.planOne.setVisibility(0);
            this.binding.badgeTwo.setVisibility(0);
            this.binding.badgeTwo.startAnimation(this.loadingAnimation);
            ActivityRef activityRef = this.paymentListener;
            if (activityRef != null) {
                activityRef.activity.verifyPayment();
            }
        }
    }

    /**
     * The screen-capture callback API exists only on API 34+. Any throwable from unregistering is
     * ignored.
     */
    public void unregisterCaptureCallback() {
        if (Build.VERSION.SDK_INT >= 34) {
            Activity activity = getActivity();
            if (activity != null && this.captureCallback != null) {
                try {
                    activity.unregisterScreenCaptureCallback(this.captureCallback);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            this.paymentListener = null;
            stopPolling();
            AbstractBillingPlansBinding abstractBillingPlansBinding = this.binding;
            if (abstractBillingPlansBinding != null) {
                abstractBillingPlansBinding.badgeTwo.clearAnimation();
            }
            super.dismissAllowingStateLoss();
        } catch (Exception ignored) {
        }
    }

    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message message) {
        Objects.toString(message);
        // Ignores other message codes. Once result is no longer pending, it returns without
        // re-posting, which ends the loop. Example: while pending, verification runs at 30s, 60s,
        // 90s and so on.
        if (message.what != 10085 || !"pending".equals(this.result)) {
            return false;
        }
        ActivityRef activityRef = this.paymentListener;
        if (activityRef != null) {
            activityRef.activity.verifyPayment();
        }
        this.handler.sendEmptyMessageDelayed(10085, 30000L);
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 is STYLE_NORMAL, combined with a full-screen, no-title theme.
        setStyle(0, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        if (getArguments() != null) {
            this.orderDetail = (VCProto.OrderDetail) getArguments().getParcelable("order_detail");
            this.result = getArguments().getString("result");
        }
        Animation loadAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.game_loading_rotation);
        this.loadingAnimation = loadAnimation;
        // -1 is Animation.INFINITE, so the badge spins until clearAnimation is called.
        loadAnimation.setRepeatCount(-1);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        AbstractBillingPlansBinding abstractBillingPlansBinding = (AbstractBillingPlansBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dialog_payment_success2, null, false);
        this.binding = abstractBillingPlansBinding;
        // Variants 0 and 1 close the activity, and variant 2 returns to processing, as decided in
        // PaymentResultClickListener.
        abstractBillingPlansBinding.primaryButton.setOnClickListener(new PaymentResultClickListener(this, 0));
        this.binding.badgeOne.setOnClickListener(new PaymentResultClickListener(this, 1));
        this.binding.secondaryButton.setOnClickListener(new PaymentResultClickListener(this, 2));
        // Starts the 30-second verify loop as soon as the view exists; handleMessage acts on it
        // only while result is pending.
        this.handler.sendEmptyMessageDelayed(10085, 30000L);
        this.binding.titleOne.getPaint().setFlags(8);
        this.binding.titleOne.setOnClickListener(new RechargeSupportClickListener());
        if (Build.VERSION.SDK_INT >= 34) {
            // Created only on API 34+, so the register and unregister paths can test it for null.
            this.captureCallback = new ScreenshotDetector(this, 2);
        }
        return this.binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPolling();
    }

    @Override
    public void onDestroyView() {
        // Polling and capture are stopped before the binding is nulled; later calls to
        // bindOrderState or showProcessing then see no binding and do nothing.
        stopPolling();
        unregisterCaptureCallback();
        this.captureCallback = null;
        this.binding = null;
        super.onDestroyView();
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        AbstractBillingPlansBinding abstractBillingPlansBinding = this.binding;
        if (abstractBillingPlansBinding != null) {
            abstractBillingPlansBinding.badgeTwo.clearAnimation();
        }
        // Dismissal ends the host activity; polling is stopped here only when that activity is
        // still valid.
        if (UIHelper.isValidActivity(getActivity())) {
            stopPolling();
            getActivity().finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back from the background re-renders the state and, if it
        // is pending, starts a new interval.
        bindOrderState();
        if (Build.VERSION.SDK_INT >= 34) {
            Activity activity = getActivity();
            if (UIHelper.isValidActivity(activity) && this.captureCallback != null) {
                // Unregisters first so a repeated onStart does not register the same callback
                // twice.
                unregisterCaptureCallback();
                try {
                    // Callbacks run on the activity's main executor, and any registration error is
                    // ignored.
                    activity.registerScreenCaptureCallback(activity.getMainExecutor(), this.captureCallback);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so the callback is active only while the dialog
        // is started.
        unregisterCaptureCallback();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException ignored) {
            // State already saved: add the dialog through a transaction that tolerates state loss.
            if (!isAdded()) {
                androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                // Container id 0 adds the fragment without a view container; this runs only when
                // it is not already added.
                transaction.add(0, this, tag);
                transaction.commitAllowingStateLoss();
            }
        }
    }
}
