package app.maintenance;

import app.playlist.MultiAdapter;

import app.analytics2.TaggedCallback;

import backoff.ExponentialBackoff;

import chatevent.ChatEventType;

import com.obnotro.livchat.module.api.ApiProvider;

import app.analytics.AppDataStore;

import errors.ErrorHandler;

import flags.ObserverFlags;

import app.rx.q_2;

import java.util.concurrent.atomic.AtomicBoolean;

import vj.n_2;
import vj.u_2;
import vj.x_2;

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
        q_2 source = AppDataStore.getInstance().sourceOnMain();
        u_2 mapped = new u_2(source, new MultiAdapter(12), 0);
        u_2 messagesAdded = new u_2(mapped, new TaggedCallback(ChatEventType.MessageAdded, 29), 0);
        u_2 flagged = new u_2(messagesAdded, new ExponentialBackoff(ObserverFlags.BASE | 8), 0);
        disposables.add(new u_2(flagged, new MultiAdapter(13), 0)
                .k(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .i(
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

        x_2 request = ApiProvider.requestMaintenanceStatus()
                .k(io.reactivex.schedulers.Schedulers.io())
                .h(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        new n_2(request, 0)
                .i(
                        new MaintenanceStatusHandler(MaintenanceChecker.this, 0),
                        new MaintenanceStatusHandler(MaintenanceChecker.this, 1),
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION);
    }
}
