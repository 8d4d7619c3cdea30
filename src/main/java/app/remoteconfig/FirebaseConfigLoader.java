package app.remoteconfig;

import callback.ConfigCallback;

import com.facebook.login.q_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import task.ConfigSource;

public final class FirebaseConfigLoader extends ConfigSource {
    public FirebaseConfigLoader(int priority, boolean debugOnly) {
        super(priority, debugOnly);
    }

    @Override
    public final void fetch(ConfigCallback callback) {
        sa.a_2 remoteConfig = ((sa.j_2) FirebaseApp.getInstance().get(sa.j_2.class)).c();

        sa.g_2 builder = new sa.g_2();
        builder.a = 60L;
        // Keeps the handler's default interval. Below, it is used only as the fallback when no
        // stored minimum interval exists.
        long defaultInterval = builder.b = ta.g_2.j;
        // Replaces the 60 set above. Only this value reaches settings.
        builder.a = 5L;
        // Two hours is 7,200 seconds, which is positive, so the check below cannot throw.
        long opt = TimeUnit.HOURS.toSeconds(2L);
        if (opt < 0L) {
            throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. "
                    + opt
                    + " is an invalid argument");
        }
        builder.b = opt;
        // Settings get their own copy of both values.
        sa.g_2 settings = new sa.g_2();
        settings.a = builder.a;
        settings.b = builder.b;

        com.airbnb.lottie.e_2 applySettings = new com.airbnb.lottie.e_2(3, remoteConfig, settings);
        Executor executor = remoteConfig.b;
        // The returned task is not awaited, so the fetch below starts without waiting for these
        // settings.
        Tasks.call(executor, applySettings);

        ta.g_2 fetchHandler = remoteConfig.e;
        long minInterval = fetchHandler.h.a.getLong("minimum_fetch_interval_in_seconds", defaultInterval);
        HashMap headers = new HashMap<>(fetchHandler.i);
        headers.put("X-Firebase-RC-Fetch-Type", ta.f_2.BASE.a() + "/1");
        Task cachedTask = fetchHandler.f.b();
        m9.b_2 fetchContinuation = new m9.b_2(fetchHandler, minInterval, headers);

        // Cancellation reaches the callback as an error. All other outcomes go through the
        // completion listener.
        cachedTask.continueWithTask(fetchHandler.c, fetchContinuation)
                .onSuccessTask(k9.i.INSTANCE, new s9.a_2(2))
                .onSuccessTask(executor, new RemoteConfigUpdater(remoteConfig))
                .addOnCanceledListener(new ConfigResultHandler(callback, 0))
                .addOnCompleteListener(new q_2(18, this, callback));
    }

    @Override
    public final String getSourceName() {
        return "firebase";
    }
}
