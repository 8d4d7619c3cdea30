/*
 * Keeps one shared checker that opens maintenance screens from two paths: an on-demand server
 * status request, and maintenance notices that arrive as chat messages. Both paths pass their
 * results to MaintenanceStatusHandler in different modes. checkInProgress is set before a request
 * and cleared by the handler on the reply or the error, so overlapping calls to
 * checkMaintenanceStatus are dropped. The two dialogs set the shown flags when they build their
 * views.
 */
package app.maintenance;

import app.playlist.MultiAdapter;

import backoff.ExponentialBackoff;

import events.ChatEvent;
import events.ChatEventType;

import com.obnotro.livchat.module.api.ApiProvider;

import app.analytics.AppDataStore;

import handlers.ErrorHandler;

import flags.ObserverFlags;

import io.reactivex.Observable;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MaintenanceChecker {
    public static MaintenanceChecker sInstance;

    /**
     * The first call builds the instance, and building it subscribes the checker to chat events.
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

    /**
     * Set by checkMaintenanceStatus and cleared by the handler in every mode except 2.
     */
    public final AtomicBoolean checkInProgress;
    /**
     * Set to true when MaintenanceDialog builds its views.
     */
    public final AtomicBoolean maintenanceDialogShown;
    /**
     * Set to true when MaintenancePrepareDialog builds its views.
     */
    public final AtomicBoolean prepareDialogShown;

    public MaintenanceChecker() {
        io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
        checkInProgress = new AtomicBoolean(false);
        maintenanceDialogShown = new AtomicBoolean(false);
        prepareDialogShown = new AtomicBoolean(false);

        // Mode 2 treats each event that passes the filters as a notice and opens the prepare
        // screen.
        MaintenanceStatusHandler onMessage = new MaintenanceStatusHandler(MaintenanceChecker.this, 2);

        // The chat-event pipeline keeps added messages that are maintenance notices (MultiAdapter
        // kind 13: message type 23) and ends in the mode-2 handler. Its errors go to ErrorHandler.
        Observable<ChatEvent> source = AppDataStore.getInstance().sourceOnMain();
        disposables.add(source
                .filter(event -> event != null && event.type == ChatEventType.MessageAdded)
                .filter(new ExponentialBackoff(ObserverFlags.BASE | 8))
                .filter(new MultiAdapter(13)::test)
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        onMessage,
                        new ErrorHandler(25),
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION));
    }

    public final void checkMaintenanceStatus() {
        // A call made while a request is pending returns at once, because the flag is cleared only
        // when the handler sees the reply or the error.
        if (checkInProgress.get()) {
            return;
        }

        checkInProgress.set(true);

        Observable request = ApiProvider.requestMaintenanceStatus()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // Mode 0 handles the reply and mode 1 the error, and both clear checkInProgress, so the
        // next call can request again.
        request.subscribe(
                new MaintenanceStatusHandler(MaintenanceChecker.this, 0),
                new MaintenanceStatusHandler(MaintenanceChecker.this, 1),
                io.reactivex.internal.functions.Functions.EMPTY_ACTION);
    }
}
