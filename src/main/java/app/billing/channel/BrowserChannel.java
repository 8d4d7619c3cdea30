/*
 * Runs the web payment channel. It checks the sku, may show a user-info sheet, asks the server for
 * a payment order, and later opens the order's target URL in a custom tab, a single browser, a
 * direct app or an app chooser. The pending order request lives in latestDisposable, and the
 * current PaymentSession with its ResumeWatcher lives in session. Each new order and each
 * release() cancels both, so at most one request and one watcher stay active. launchCustomTab
 * hands one payload Bundle to both the session and ChromeTabLauncher, which falls back to
 * showAppChooser and, through it, launchBrowserPayment.
 */
package app.billing.channel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.obnotro.livchat.module.billing.ui.intent.SelectPaymentFragment;

import app.analytics2.AnalyticsEvents;
import app.chat.ui.TaskDispatcher;
import taskcallbacks.TypedCallback;
import app.payment.ChannelConfig;
import app.payment.PaymentManager;
import app.tabs.CustomTabHelper;
import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.billing.model.SkuItem;
import com.obnotro.livchat.module.billing.ui.intent.BrowserPaymentActivity;
import com.obnotro.livchat.module.billing.ui.intent.UpiAppChooserFragment;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.ui.widgets.BillingProgressDialog;
import io.reactivex.disposables.Disposable;
import androidx.collection.ArrayMap;
import paymentutil.PaymentParams;

import java.util.ArrayList;

public final class BrowserChannel extends ChannelHandler {
    /**
     * Subscription of the latest order request. It is disposed before a new order is requested and
     * on release, so a late response no longer reaches its consumers.
     */
    public Disposable latestDisposable;

    /**
     * Set by launchCustomTab. Its resumeWatcher is unregistered by showLoadingAndOrder, release
     * and ChromeTabLauncher, but this class never resets the session itself to null.
     */
    public PaymentSession session;

    public BrowserChannel(Context context, ChannelConfig configuration) {
        super(context, configuration);
    }

    @Override
    public final ChannelHandler copy() {
        // The copy shares the context, callback, channel and fragment manager, and gets the
        // entries of the extras. It starts with no session, pending request, loading dialog or
        // launchSource, so an ongoing payment is not carried over.
        ChannelHandler browserChannel = new BrowserChannel(this.context, this.callback);
        browserChannel.applyChannel(this.channel);
        browserChannel.extras.putAll(this.extras);
        browserChannel.fragmentManager = this.fragmentManager;
        return browserChannel;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    @Override
    public final String getChannelType() {
        return "BROWSER";
    }

    @Override
    public final void startFlow() {
    }

    @Override
    public final void launch(Context context, SkuItem skuItemVar, SelectPaymentFragment intentData) {

        // A null sku or one with an empty product id stops here with an error. When the channel
        // configures a user-info page URL, the order is requested only after the sheet's
        // onConfirm; otherwise it is requested at once.
        if (isValidSku(skuItemVar)) {
            if (!hasUserInfoPage()) {
                showLoadingAndOrder(skuItemVar);
            } else {
                showChannelSheet(skuItemVar,
                        () -> showLoadingAndOrder(skuItemVar));
            }
        } else {
            PaymentManager purchaseManager = (PaymentManager) this.callback;
            purchaseManager.showError(
                    "invalid skuItem", null);
        }
    }

    @Override
    public final void release() {
        // Teardown order: drop the fragment manager, close the loading dialog, cancel any
        // in-flight order request, then unregister the resume watcher so that coming back to the
        // activity no longer starts verification.
        this.fragmentManager = null;
        dismissLoading();
        Disposable disposable = this.latestDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        PaymentSession session = this.session;
        if (session != null) {
            ResumeWatcher resumeWatcher = session.resumeWatcher;
            if (resumeWatcher != null) {
                App.instance.unregisterActivityLifecycleCallbacks(resumeWatcher);
            }
        }
    }

    public final void launchCustomTab(SkuItem skuItem, VCProto.PaymentOrderResponse paymentOrderResponse, HandlerHolder holder) {
        // The payload is the order bundle (no package name) enriched with the order response. This
        // same Bundle object goes to the session and to the fallback, so a change made through one
        // is seen by the other and by the verify request built from the session.
        Bundle payload = PaymentParams.withOrderResponse(buildBundle(skuItem, null),
                paymentOrderResponse, null);
        // context must be an Activity here, or the cast throws ClassCastException.
        Activity activity = (Activity) this.context;
        PaymentSession session = new PaymentSession(activity, payload);
        this.session = session;
        // The watcher is registered before the tab opens, so the next resume of an activity with
        // the same simple class name reaches ResumeWatcher.
        App.instance.registerActivityLifecycleCallbacks(
                session.resumeWatcher = new ResumeWatcher(session));
        // custom tab extras: back-arrow close icon, no session, instant apps, toolbar color, sharing off
        Intent intent = new Intent("android.intent.action.VIEW");
        TypedCallback configurator = new TypedCallback(3);
        configurator.target = -1;
        intent.putExtra("android.support.customtabs.extra.CLOSE_BUTTON_ICON",
                BitmapFactory.decodeResource(App.instance.getResources(), R.drawable.ic_bar_back));
        // In the Custom Tabs protocol, the presence of a SESSION extra, even with a null binder,
        // marks a VIEW intent as a custom tab request; it is added only when absent.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle bundle3 = new Bundle();
            bundle3.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(bundle3);
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        Integer toolbarColor = (Integer) configurator.target;
        Bundle bundle = new Bundle();
        if (toolbarColor != null) {
            bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR",
                    toolbarColor);
        }
        intent.putExtras(bundle);
        intent.putExtra(
                "androidx.browser.customtabs.extra.SHARE_STATE", 0);
        // ChromeTabLauncher is the CustomTabFallback given to the helper. It receives the payload,
        // sku, order and holder so it can choose a browser or an app on its own.
        CustomTabHelper.openCustomTab(
                activity,
                intent,
                Uri.parse(paymentOrderResponse.targetURL),
                new ChromeTabLauncher(
                        this,
                        payload,
                        skuItem,
                        paymentOrderResponse,
                        holder),
                payload,
                skuItem.getProductId());
    }

    /**
     * Returns true when payment started in a direct app or the chooser was shown. Returns false
     * only when no fragment manager is set and the context is not a VideoChatActivity to take one
     * from. A direct app, the first configured one found in the list, skips the chooser and its
     * analytics event.
     */
    public final boolean showAppChooser(ArrayList<String> arrayList, SkuItem skuItem, VCProto.PaymentOrderResponse paymentOrderResponse) {
        String findDirectApp = findDirectApp(arrayList);
        if (!TextUtils.isEmpty(findDirectApp)) {
            launchBrowserPayment(findDirectApp, skuItem, paymentOrderResponse, true);
            return true;
        }
        // A fragment manager found here is kept in the field for later calls.
        if (this.fragmentManager == null) {
            Context context2 = this.context;
            if (context2 instanceof VideoChatActivity) {
                this.fragmentManager = ((VideoChatActivity) context2).getSupportFragmentManager();
            }
        }
        if (this.fragmentManager == null) {
            return false;
        }
        // The chooser gets its own copy of the list, so later changes to the caller's list do not
        // reach it.
        UpiAppChooserFragment.newInstance(
                new ArrayList<>(arrayList),
                this,
                skuItem,
                this.channel.icon,
                paymentOrderResponse)
                .show(
                        this.fragmentManager,
                        UpiAppChooserFragment.class.getSimpleName());
        String productId = skuItem.getProductId();
        ArrayMap params = AnalyticsEvents.newParams();
        params.putAll((java.util.Map) AnalyticsEvents.bundleParams(this.extras));
        params.put("sku", productId);
        AnalyticsEvents.sendEvent("event_payment_choose_app_page_show", params);
        return true;
    }

    /**
     * Opens BrowserPaymentActivity with an order bundle whose package_name is str, plus the raw
     * order response. z goes to the launch analytics as given.
     */
    public final void launchBrowserPayment(String str, SkuItem skuItem, VCProto.PaymentOrderResponse paymentOrderResponse, boolean z) {
        Bundle buildBundle = buildBundle(skuItem, str);
        String productId = skuItem.getProductId();
        AnalyticsEvents.logPaymentBrowserLaunch(buildBundle, productId, "browser", z);
        Context context = this.context;
        int defaultCode = BrowserPaymentActivity.DEFAULT_CODE;
        Intent intent = new Intent(context, BrowserPaymentActivity.class);
        intent.putExtra("extra_data", buildBundle);
        intent.putExtra("extra_create_order_resp", paymentOrderResponse);
        context.startActivity(intent);
    }

    /**
     * Any earlier order request and resume watcher are cancelled first, so only the latest
     * purchase can react to a response or to a return to the activity.
     */
    public final void showLoadingAndOrder(SkuItem skuItem) {
        Disposable disposable = this.latestDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        PaymentSession session = this.session;
        if (session != null) {
            ResumeWatcher resumeWatcher = session.resumeWatcher;
            if (resumeWatcher != null) {
                App.instance.unregisterActivityLifecycleCallbacks(resumeWatcher);
            }
        }
        // An existing loading dialog is reused. dismissLoading nulls the field, so after a
        // dismissal a new dialog is built here.
        if (this.progressDialog == null) {
            this.progressDialog = new BillingProgressDialog(this.context);
        }
        BillingProgressDialog loadingDialog = this.progressDialog;
        Dialog dialog = loadingDialog.dialog;
        if (dialog != null) {
            try {
                // The dialog is shown only when not already showing, and it is not cancelable, so
                // the user cannot back out during the request. Errors from show, such as a
                // finished activity's window, are swallowed, and the request still goes out.
                if (!dialog.isShowing()) {
                    dialog.setCancelable(false);
                    dialog.show();
                    loadingDialog.setFullScreen();
                }
            } catch (Exception unused) {
            }
        }
        Bundle buildBundle = buildBundle(skuItem, null);
        // Success consumer for the order response. Its handling lives in TaskDispatcher, which is
        // built with this channel, the same bundle and the sku.
        TaskDispatcher hotMarkVerifyConsumer = new TaskDispatcher(this, buildBundle, skuItem, 8);
        // A failed request ends like an error response: loading closes, the failure is logged and shown.
        io.reactivex.functions.Consumer<Throwable> hotTextVerifyConsumer = throwable -> {
            dismissLoading();
            AnalyticsEvents.logPaymentCreateOrderResult("failed", "request error", buildBundle, throwable.getMessage());
            ((PaymentManager) this.callback).showError("request error", null);
        };
        // The disposable is kept so the next order or release can cancel the request. The request
        // parameters come from the same bundle that the success and error paths log.
        this.latestDisposable = app.rx.RxUtils.subscribeWithLifecycle(
                ApiProvider.requestPaymentOrder(PaymentParams.toRequestParams(buildBundle)),
                null, hotMarkVerifyConsumer, hotTextVerifyConsumer);
    }
}
