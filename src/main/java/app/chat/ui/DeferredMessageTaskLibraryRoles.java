/*
 * Turns the installation-id and auth-token tasks held in its fields into a config fetch. Both
 * tasks must have succeeded before the fetcher asks the backend. For a status-0 result, the
 * configs are passed through the config store's executor, and the chained task ends with an
 * ErrorHandler that wraps the fetch result. The Task passed to then is never read; every input
 * comes from the fields.
 */
package app.chat.ui;

import app.auth.AuthToken;
import app.chat4.ConfigFetcher;
import app.chat4.ConfigStore;
import app.chat4.ConfigValues;
import app.chat4.FetchResult;
import app.config.FetchException;
import app.config.InstallationException;
import app.login.util.ErrorHandler;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

/**
 * Left out of the build (README): DeferredMessageTask's then(Task), which R8 merged in from Firebase Remote Config
 * (the fetch handler's continuation: installation id and token, fetch from the backend, store the configs), moved
 * here word for word. Nothing in the app builds this role; Firebase runs its own copy.
 */
final class DeferredMessageTaskLibraryRoles implements Continuation {
    public Object sender;
    public Object text;
    public Object link;
    public Object image;
    public Object title;

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // The field names do not match their contents: image holds the Date, title the HashMap,
        // sender the ConfigFetcher, text the id task and link the token task.
        Date date = (Date) this.image;
        HashMap map = (HashMap) this.title;
        ConfigFetcher configFetcher = (ConfigFetcher) this.sender;
        Task idTask = (Task) this.text;
        // The id task is checked before the token task, so when both have failed, only the id
        // failure is reported, wrapped together with its cause.
        if (!idTask.isSuccessful()) {
            return Tasks.forException(new InstallationException("Firebase Installations failed to get installation ID for fetch.", idTask.getException()));
        }
        Task tokenTask = (Task) this.link;
        if (!tokenTask.isSuccessful()) {
            return Tasks.forException(new InstallationException("Firebase Installations failed to get installation auth token for fetch.", tokenTask.getException()));
        }
        String installationId = (String) idTask.getResult();
        String authToken = ((AuthToken) tokenTask.getResult()).token;
        try {
            FetchResult fetchResult = configFetcher.fetchFromBackend(installationId, authToken, date, map);
            // Any nonzero status returns the fetch result as it is, and nothing is stored.
            if (fetchResult.status != 0) {
                return Tasks.forResult(fetchResult);
            }
            ConfigStore configStore = configFetcher.configStore;
            ConfigValues configValues = fetchResult.configs;
            com.airbnb.lottie.e_2 putTask = new com.airbnb.lottie.e_2(4, configStore, configValues);
            Executor executor = configStore.executor;
            return Tasks.call(executor, putTask).onSuccessTask(executor, new com.facebook.login.q_2(24, configStore, configValues)).onSuccessTask(configFetcher.executor, new ErrorHandler(fetchResult, 25));
        } catch (FetchException e) {
            return Tasks.forException(e);
        }
    }
}
