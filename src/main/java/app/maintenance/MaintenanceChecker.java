package app.maintenance;

import app.playlist.MultiAdapter;

import app.analytics2.TaggedCallback;

import backoff.ExponentialBackoff;

import chatevent.ChatEventType;

import com.obnotro.livchat.module.api.ApiProvider;

import app.analytics.AppDataStore;

import errors.ErrorHandler;

import flags.ObserverFlags;

import io.reactivex.Observable;

import java.util.concurrent.atomic.AtomicBoolean;

import vj.n_2;

public final class MaintenanceChecker {
    public static MaintenanceChecker sInstance;

    /**
     * The method itself is synchronized, so only one instance is ever created.
     */
    public static synchronized MaintenanceChecker getInstance() {
        if (sInstance == null) {
            synchronized (MaintenanceChecker.class) {
                if (sInstance == null) {
                    sInstance = new MaintenanceChecker();
                }
            }
        }
        return sInstance;
    }

    public final AtomicBoolean checkInProgress;
    public final AtomicBoolean maintenanceDialogShown;
    public final AtomicBoolean prepareDialogShown;

    public MaintenanceChecker() {
        io.reactivex.disposables.CompositeDisposable disposables = new CompositeDisposable();
        checkInProgress = new AtomicBoolean(false);
        maintenanceDialogShown = new AtomicBoolean(false);
        prepareDialogShown = new AtomicBoolean(false);

        // Mode 2 turns incoming chat messages into the prepare dialog.
        MaintenanceStatusHandler onMessage = new MaintenanceStatusHandler(MaintenanceChecker.this, 2);

        // The chat-event pipeline ends in the mode-2 handler. Its errors go to ErrorHandler.
        Observable source = AppDataStore.getInstance().sourceOnMain();
        Observable mapped = Observable.wrap(source).filter(new MultiAdapter(12));
        Observable messagesAdded = Observable.wrap(mapped).filter(new TaggedCallback(ChatEventType.MessageAdded, 29));
        Observable flagged = Observable.wrap(messagesAdded).filter(new ExponentialBackoff(ObserverFlags.BASE | 8));
        disposables.add(Observable.wrap(flagged).filter(new MultiAdapter(13))
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        onMessage,
                        new ErrorHandler(25),
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION));
    }

    public final void checkMaintenanceStatus() {
        // Only one check runs at a time. The flag is cleared by handler mode 0 on a result and by
        // mode 1 on an error.
        if (checkInProgress.get()) {
            return;
        }

        checkInProgress.set(true);

        Observable request = ApiProvider.requestMaintenanceStatus()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        new n_2(request, 0)
                .subscribe(
                        new MaintenanceStatusHandler(MaintenanceChecker.this, 0),
                        new MaintenanceStatusHandler(MaintenanceChecker.this, 1),
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION);
    }
}
