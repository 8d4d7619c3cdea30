/*
 * Decides how a SkuItem gets paid for: straight through Google Play, through a single third-party
 * channel launched at once, or through a picker fragment that lists several channels. The
 * constructor builds one template handler per channel type, starts each one, and asks the shared
 * PaymentChannelRepository to load channels for the stored currency. checkAndPay reads the
 * repository's loaded response. If that response is missing or its status isn't 1, it shows a
 * progress dialog, waits on subject for a filtered event, asks for a reload and then runs itself
 * again. release tears down the handlers, the repository requests, the dialog and the subject, and
 * clears the context.
 */
package app.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.billing.model.SkuItem;
import com.obnotro.livchat.module.billing.repository.PaymentChannelRepository;
import com.obnotro.livchat.module.billing.ui.intent.CancelListener;
import com.obnotro.livchat.module.billing.ui.intent.PaymentOption;
import com.obnotro.livchat.module.billing.ui.intent.SelectPaymentFragment;
import com.obnotro.livchat.module.home.ResultDispatcher;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.ui.widgets.BillingProgressDialog;
import com.obnotro.livchat.utility.UIHelper;

import java.util.ArrayList;

import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import handlers.ErrorHandler;
import app.session.ResponseHandler;
import io.reactivex.functions.Consumer;
import app.billing.channel.BrowserChannel;
import app.billing.channel.ChannelHandler;
import app.billing.channel.DispatchingCallback;
import app.billing.channel.GooglePayChannel;
import app.billing.channel.IntentPaymentChannel;
import app.billing.channel.WebViewPaymentChannel;
import app.config.ConfigurationPreferences;

import io.reactivex.disposables.Disposable;





import sku.SkuType;


import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.PublishSubject;


/**
 * Implements ChannelConfig and passes itself to each channel it constructs, so channels can reach
 * back into this manager.
 */
public final class PaymentManager implements ChannelConfig {
    /** Reports the steps of the Google Play purchase in progress. */
    public static final PaymentReporter reporter = new PaymentReporter();

    /**
     * Shared singleton; checkAndPay reads its paymentChannels field on every call, and release
     * disposes its pending request and install-app disposables.
     */
    public final PaymentChannelRepository repository;
    /**
     * Set to null by release; after that, showError's instanceof check fails and it only logs.
     */
    public Context context;

    /**
     * Template handlers, keyed by channel type.
     */
    public final ArrayMap<String, ChannelHandler> handlers = new ArrayMap<>();

    /**
     * Copies of the handlers for the channels currently offered.
     */
    public final ArrayList<ChannelHandler> activeHandlers = new ArrayList<>();

    /**
     * Overwritten at the start of every checkAndPay call, including the re-run after a reload.
     */
    public SkuItem selectedSku;
    public final FragmentManager fragmentManager;
    /**
     * Holds the subscriptions that wait for a channel reload; dismissDialogs disposes and empties
     * them, so a late event cannot re-run checkAndPay.
     */
    public final ArrayList<Disposable> disposables = new ArrayList<>();
    /**
     * Created lazily while waiting for channels and set back to null by dismissDialogs, so the
     * next wait builds a fresh dialog.
     */
    public BillingProgressDialog dialog;
    /**
     * Event stream that checkAndPay filters to learn that a reload finished; release completes it.
     */
    public final PublishSubject<Object> subject = PublishSubject.create();

    /**
     * The extras bundle is copied into each handler before any handler starts, so startFlow
     * already sees it.
     */
    public PaymentManager(Context context, PaymentCallback paymentCallback, FragmentManager fragmentManager, DispatchingCallback extras) {
        this.context = context;
        this.fragmentManager = fragmentManager;

        GooglePayChannel googlePayChannel = new GooglePayChannel(context, this, paymentCallback, this);
        attachExtras(googlePayChannel, extras);
        handlers.put("GOOGLEPAY", googlePayChannel);
        BrowserChannel browserChannel = new BrowserChannel(context, this);
        attachExtras(browserChannel, extras);
        handlers.put("BROWSER", browserChannel);
        IntentPaymentChannel intentPaymentChannel = new IntentPaymentChannel(context, this);
        attachExtras(intentPaymentChannel, extras);
        handlers.put("INTENT", intentPaymentChannel);
        WebViewPaymentChannel webViewPaymentChannel = new WebViewPaymentChannel(context, this);
        attachExtras(webViewPaymentChannel, extras);
        handlers.put("WEBVIEW", webViewPaymentChannel);

        // Runs only after all four templates are registered, starting each one exactly once.
        for (String key : handlers.keySet()) {
            ChannelHandler channelHandler = handlers.get(key);
            if (channelHandler != null) {
                channelHandler.startFlow();
            }
        }

        repository = PaymentChannelRepository.getInstance();
        // Passes no callback, so this early load notifies nobody; its result is only seen when
        // checkAndPay later reads repository.paymentChannels.
        repository.loadPaymentChannels(ConfigurationPreferences.getInstance().readString("gp_currency"), null);

        subject.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Sets the icon by channel type: GOOGLEPAY gets the arrow selector, while every other type,
     * unknown ones included, gets the transaction icon. The remote icon URL is also copied in.
     * Bonus is payInfo counts minus the SKU's counts, e.g. 120 − 100 = 20, and stays unset when
     * info is null, as on the Google Play path. The caller passes the handler's hashCode as the
     * option id.
     */
    public static PaymentOption buildChannelEntry(VCProto.PayInfo info, VCProto.PaymentChannel channel, SkuItem skuItem, int id) {
        PaymentOption bindPhoneEntry = new PaymentOption();
        int icon;
        switch (channel.channelType) {
            case "BROWSER":
                icon = R.drawable.transaction_icon360x360;
                break;
            case "INTENT":
                icon = R.drawable.transaction_icon360x360;
                break;
            case "GOOGLEPAY":
                icon = R.drawable.selector_gp_arrow;
                break;
            case "WEBVIEW":
                icon = R.drawable.transaction_icon360x360;
                break;
            default:
                icon = R.drawable.transaction_icon360x360;
                break;
        }
        bindPhoneEntry.iconRes = icon;
        bindPhoneEntry.iconUrl = channel.icon;
        if (info != null) {
            bindPhoneEntry.bonus = info.counts - skuItem.getCounts();
        }
        bindPhoneEntry.optionId = id;
        return bindPhoneEntry;
    }

    /**
     * Casts extras.target to a Bundle and merges it into the handler's own extras; a null extras
     * leaves the handler untouched.
     */
    public static void attachExtras(ChannelHandler channelHandler, DispatchingCallback extras) {
        if (extras != null) {
            channelHandler.extras.putAll((Bundle) extras.target);
        }
    }

    /**
     * errorMessage only reaches analytics, as the reason recorded for this direct launch.
     */
    public final void payWithGooglePay(SkuItem sku, String errorMessage) {
        ChannelHandler channelHandler = handlers.get("GOOGLEPAY");
        if (channelHandler != null) {
            channelHandler.launch(context, sku, null);
            AnalyticsEvents.logDirectLaunchPayment(sku.getProductId(), errorMessage, channelHandler.extras);
        } else {
            showError("googlePay not found", null);
        }
    }

    /**
     * Pending waits are disposed before the dialog goes, so no reload event can re-run checkAndPay
     * afterwards. Any exception from isShowing or dismiss is swallowed, and the field is cleared
     * either way.
     */
    public final void dismissDialogs() {
        for (Disposable task : disposables) {
            task.dispose();
        }
        disposables.clear();

        BillingProgressDialog progressDialog = dialog;
        if (progressDialog != null) {
            AlertDialog alertDialog = progressDialog.dialog;
            if (alertDialog != null) {
                try {
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                } catch (Exception e) {
                    // ignored
                }
            }
        }
        dialog = null;
    }

    /**
     * 根据服务器下发的数据，决策是用google play还是第三方支付
     */
    public final void checkAndPay(final SkuItem sku) {
        selectedSku = sku;

        // INAPP needs mainInfo.thirdPartyPayment and SUBS needs tpSubscribeEnable. If mainInfo is
        // missing or the flag is off, the SKU falls back to Google Play without looking at
        // channels.
        if (sku.getType() == SkuType.INAPP) {
            VCProto.MainInfoResponse mainInfo = AccountManager.getInstance().mainInfo;
            if (mainInfo == null || !mainInfo.thirdPartyPayment) {
                AnalyticsEvents.logPaymentChannelShowFailed("channel disabled", sku.getProductId());
                payWithGooglePay(sku, "channel disabled");
                return;
            }

        } else if (sku.getType() == SkuType.SUBS) {
            VCProto.MainInfoResponse mainInfo = AccountManager.getInstance().mainInfo;
            if (mainInfo == null || !mainInfo.tpSubscribeEnable) {
                AnalyticsEvents.logPaymentChannelShowFailed("channel disabled", sku.getProductId());
                payWithGooglePay(sku, "channel disabled");
                return;
            }

        } else {
            // Any other SKU type logs two failures, one naming the type, then falls back to Google
            // Play.
            AnalyticsEvents.logPaymentChannelShowFailed("SkuEnable Error", "unknown skutype" + ":" + sku.getType());
            AnalyticsEvents.logPaymentChannelShowFailed("channel disabled", sku.getProductId());
            payWithGooglePay(sku, "channel disabled");
            return;
        }

        VCProto.PaymentChannelsV2Response loadedResponse = repository.paymentChannels;
        if (loadedResponse == null || loadedResponse.status != 1) {//不存在服务器有效的支付渠道
            AnalyticsEvents.logPaymentChannelShowFailed("invalidPaymentChannel", null);

            // An existing dialog is reused; the cancel listener is attached only when the dialog
            // is first created.
            if (dialog == null) {
                dialog = new BillingProgressDialog(context);
                CancelListener cancelListener = new CancelListener(this, 2);
                Dialog innerDialog = dialog.dialog;
                if (innerDialog != null) {
                    innerDialog.setOnCancelListener(cancelListener);
                }
            }
            BillingProgressDialog progressDialog = dialog;
            Dialog innerDialog = progressDialog.dialog;
            if (innerDialog != null) {
                try {
                    if (!innerDialog.isShowing()) {
                        innerDialog.setCancelable(true);
                        innerDialog.show();
                        // Full-screen mode is applied after show, and only when the dialog wasn't
                        // already showing.
                        progressDialog.setFullScreen();
                    }
                } catch (Exception e) {
                    // ignored
                }
            }
            // Events on subject reach the consumer only if they pass this filter, built with 27.
            ResponseHandler eventFilter = new ResponseHandler(27);
            // Channels loaded: the dialog goes and the payment goes on with them, or fails if still unusable.
            Consumer<Object> channelsReadyConsumer = event -> {
                dismissDialogs();
                VCProto.PaymentChannelsV2Response channels = repository.paymentChannels;
                if (channels != null && channels.status == 1) {
                    checkAndPay(sku);
                } else {
                    showError("invalidPaymentChannel", null);
                }
            };
            Observable<Object> stream = subject.filter(eventFilter).observeOn(AndroidSchedulers.mainThread());
            // Kept in disposables so that dismissDialogs, which the consumer itself calls first,
            // or release can cancel the wait.
            disposables.add(stream.subscribe(channelsReadyConsumer, new ErrorHandler(25), Functions.EMPTY_ACTION));
            // Reloads with a ResultDispatcher holding this manager and the SKU; the consumer above
            // then re-reads the repository instead of using the dispatcher's data.
            repository.loadPaymentChannels(ConfigurationPreferences.getInstance().readString("gp_currency"), new ResultDispatcher(1, this, sku));
        } else {
            //初始化数据
            ArrayList<ChannelHandler> availableChannels = new ArrayList<>();
            VCProto.PaymentChannelsV2Response channelsResponse = repository.paymentChannels;
            if (channelsResponse != null && channelsResponse.status == 1) {
                // Channel types with no template in handlers are skipped, so unknown server types
                // never reach the user.
                for (VCProto.PaymentChannel channel : channelsResponse.channels) {
                    String channelType = channel.channelType;
                    ChannelHandler channelHandler = handlers.get(channelType);
                    if (channelHandler != null) {
                        // Each offering works on a copy, so the templates in handlers keep no
                        // payment option or channel. The copy is also recorded in activeHandlers
                        // so release reaches it.
                        ChannelHandler realHandler = channelHandler.copy();
                        // Google Play is offered whenever the server lists it; the other types are
                        // offered only when one of their payInfos names this product, and the
                        // first match wins.
                        if (TextUtils.equals(realHandler.getChannelType(), "GOOGLEPAY")) {
                            realHandler.handler = buildChannelEntry(null, channel, sku, realHandler.hashCode());
                            realHandler.applyChannel(channel);
                            availableChannels.add(realHandler);
                            activeHandlers.add(realHandler);
                        } else {
                            VCProto.PayInfo[] payInfos = channel.payInfos;
                            if (payInfos != null) {
                                for (VCProto.PayInfo payInfo : payInfos) {
                                    if (TextUtils.equals(payInfo.sku, sku.getProductId())) {
                                        realHandler.handler = buildChannelEntry(payInfo, channel, sku, realHandler.hashCode());
                                        realHandler.applyChannel(channel);
                                        availableChannels.add(realHandler);
                                        activeHandlers.add(realHandler);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (availableChannels.isEmpty()) {//有效支付渠道为空,可能服务端没有配置支付渠道，也可能本地客户端不处理该支付方式
                payWithGooglePay(sku, "no availableChannels");
                return;
            }
            // Empty lists returned above, so true here means exactly one channel.
            boolean allInOne = availableChannels.size() <= 1;
            if (allInOne) {
                // only 1 entry
                boolean directCall = false;
                VCProto.PaymentChannel pc = availableChannels.get(0).channel;
                // displayMode 1 forces the picker even for one channel; any other value or a null
                // channel launches at once, e.g. a lone WEBVIEW channel with displayMode 0 opens
                // directly.
                if (pc == null || pc.displayMode != 1) {
                    directCall = true;
                }

                if (directCall) {
                    ChannelHandler handler = availableChannels.get(0);
                    // Only the direct path hands the handler the fragment manager; the picker path
                    // receives the whole list instead.
                    handler.fragmentManager = fragmentManager;
                    handler.launch(context, sku, null);
                    AnalyticsEvents.logDirectLaunchPayment(sku.getProductId(), "displaymode 0", handler.extras);
                    return;
                }
            }
            // Arguments stay empty; the fragment gets channels and the SKU through fields, which
            // are not kept in the Bundle.
            Bundle args = new Bundle();
            SelectPaymentFragment selectPaymentFragment = new SelectPaymentFragment();
            selectPaymentFragment.setArguments(args);
            selectPaymentFragment.channels = availableChannels;
            selectPaymentFragment.skuItem = sku;
            selectPaymentFragment.show(fragmentManager, SelectPaymentFragment.class.getSimpleName());
        }
    }

    /**
     * Always logs the failure, but the toast appears only when context is a valid Activity.
     */
    public final void showError(String reason, String log) {
        AnalyticsEvents.logPaymentChannelShowFailed(reason, log);
        if (context instanceof Activity) {
            if (UIHelper.isValidActivity(context)) {
                UIHelper.showToast(context.getResources().getString(R.string.payment_unavailable));
            }
        }
    }

    /**
     * Releases both the templates and every copy recorded in activeHandlers. It then disposes the
     * repository's shared requests, dismisses dialogs and waits, and completes subject so no
     * further events arrive.
     */
    public final void release() {
        for (String key : handlers.keySet()) {
            ChannelHandler channelHandler = handlers.get(key);
            if (channelHandler != null) {
                channelHandler.release();
            }
        }
        for (ChannelHandler handler : activeHandlers) {
            handler.release();
        }

        context = null;
        PaymentChannelRepository channelRepository = repository;
        Disposable loadTask = channelRepository.requestDisposable;
        if (loadTask != null) {
            loadTask.dispose();
            channelRepository.requestDisposable = null;
        }
        Disposable observer = channelRepository.installAppDisposable;
        if (observer != null) {
            observer.dispose();
            channelRepository.installAppDisposable = null;
        }
        dismissDialogs();

        subject.onComplete();
    }

    /**
     * Calls onStart on the template handlers only; the copies in activeHandlers are not reached.
     */
    public final void pauseAll() {
        for (String key : handlers.keySet()) {
            ChannelHandler channelHandler = handlers.get(key);
            if (channelHandler != null) {
                channelHandler.onStart();
            }
        }
    }
}
