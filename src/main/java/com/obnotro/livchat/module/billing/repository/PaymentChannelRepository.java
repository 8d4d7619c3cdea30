/*
 * Lazily created singleton that caches the payment channel response for one key and notifies the
 * registered callbacks with it. loadPaymentChannels serves the held response when the key matches,
 * its status is 1 and it is under ten minutes old. Otherwise it replaces any running request with
 * a new ApiProvider request and also restarts the installed-apps lookup, which InstalledAppsJoiner
 * reports before the result is stored in installedApps.
 */
package com.obnotro.livchat.module.billing.repository;

import android.os.SystemClock;
import android.text.TextUtils;


import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.ResultCallback;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import disposables.DisposableUtils;
import handlers.ErrorHandler;
import taskcallbacks.Preconditions;
import app.executor.Schedulers;

public final class PaymentChannelRepository {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully set up object.
     */
    public static volatile PaymentChannelRepository instance;
    /**
     * The request in flight. It is disposed before a new one starts, so only the latest request
     * stays subscribed.
     */
    public Disposable requestDisposable;
    /**
     * ResultCallback objects that getInstance creates empty, iterated under this object's lock.
     */
    public HashSet listeners;
    /**
     * Milliseconds on SystemClock.elapsedRealtime, read by the ten-minute freshness check.
     */
    public long lastUpdateTime;
    public boolean pending;
    /**
     * Key of the held response, compared with the key passed to loadPaymentChannels.
     */
    public String placement;
    public VCProto.PaymentChannelsV2Response paymentChannels;
    public Disposable installAppDisposable;
    /**
     * Volatile because the computation scheduler writes it while other threads may read it.
     */
    public volatile VCProto.InstalledAppInfo[] installedApps;

    /**
     * Callbacks run while this object's lock is held, in HashSet order.
     */
    public final void notifyListeners(VCProto.PaymentChannelsV2Response paymentChannelsV2Response) {
        synchronized (this) {
            Iterator<ResultCallback> it = ((HashSet<ResultCallback>) this.listeners).iterator();
            while (it.hasNext()) {
                it.next().onResult(paymentChannelsV2Response);
            }
        }
    }

    public static PaymentChannelRepository getInstance() {
        if (instance == null) {
            synchronized (PaymentChannelRepository.class) {
                if (instance == null) {
                    PaymentChannelRepository paymentChannelRepository = new PaymentChannelRepository();
                    paymentChannelRepository.lastUpdateTime = 0L;
                    paymentChannelRepository.pending = false;
                    paymentChannelRepository.listeners = new HashSet<>();
                    // The main info listener is registered before the instance is published, so
                    // main info updates reload this repository.
                    AccountManager.getInstance().addMainInfoListener(new MainInfoListener(paymentChannelRepository));
                    instance = paymentChannelRepository;
                }
            }
        }
        return instance;
    }

    public final Disposable loadPaymentChannels(String str, ResultCallback resultCallback) {
        // Reuse a successful response for the same key for up to ten minutes
        if (TextUtils.equals(str, this.placement)) {
            VCProto.PaymentChannelsV2Response paymentChannelsV2Response = this.paymentChannels;
            // Example: a status 1 response stamped at 100000 ms and asked for again at 500000 ms
            // is 400000 ms old, below the 600000 ms limit, so it is reused. Math.abs also accepts
            // a stamp later than now.
            if (paymentChannelsV2Response != null && paymentChannelsV2Response.status == 1 && Math.abs(SystemClock.elapsedRealtime() - this.lastUpdateTime) < TimeUnit.MINUTES.toMillis(10L)) {
                notifyListeners(this.paymentChannels);
                if (resultCallback != null) {
                    resultCallback.onResult(this.paymentChannels);
                }
                // A cached answer returns null rather than a Disposable, so callers must allow for
                // null.
                return null;
            }
        }
        Disposable disposableTask = this.requestDisposable;
        if (disposableTask != null) {
            disposableTask.dispose();
        }
        this.requestDisposable = app.rx.RxUtils.subscribeOnMain(ApiProvider.requestPaymentChannelV2(), new app.chat.ui.TaskDispatcher(this, str, resultCallback, 2), throwable -> {
            // A failed request is a failed load: listeners and the callback get the channels held.
            AnalyticsEvents.logPaymentChannelLoad("failed", throwable.getMessage(), null);
            notifyListeners(this.paymentChannels);
            if (resultCallback != null) {
                resultCallback.onResult(this.paymentChannels);
            }
        });
        Disposable disposable = this.installAppDisposable;
        if (disposable != null) {
            DisposableUtils.dispose(disposable);
        }
        // The lookup runs on the computation scheduler, is reported on the main thread and is
        // stored back on the computation scheduler. ErrorHandler(25) receives errors.
        this.installAppDisposable = ApiProvider.createInstallAppObservableAsync().subscribeOn(Schedulers.computationScheduler).observeOn(AndroidSchedulers.mainThread()).map(new InstalledAppsJoiner(this)).observeOn(Schedulers.computationScheduler).subscribe(apps -> this.installedApps = (VCProto.InstalledAppInfo[]) apps, new ErrorHandler(25), Preconditions.objectCallback);
        return this.requestDisposable;
    }
}
