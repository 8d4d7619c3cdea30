/*
 * Stores the FirebaseApp and session settings provider, then uses the application context reached
 * through firebaseApp to hook session work into the activity lifecycle.
 */
package app.session3;

import android.app.Application;
import android.content.Context;

import com.google.firebase.FirebaseApp;

import coroutine.SessionSettingsProvider;

public final class SessionInitializer {
    public final FirebaseApp firebaseApp;
    public final SessionSettingsProvider sessionSettings;

    public SessionInitializer(FirebaseApp firebaseApp2, SessionSettingsProvider sessionSettingsProvider, kotlin.coroutines.CoroutineContext coroutineContext, AppInfoSource appInfoSource) {
        this.firebaseApp = firebaseApp2;
        this.sessionSettings = sessionSettingsProvider;
        firebaseApp2.a();
        Context applicationContext = firebaseApp2.a.getApplicationContext();
        // Only when that context is an Application does it register
        // MessageSuccessOkListener.INSTANCE for activity lifecycle callbacks and hand an
        // InitializeSessionContinuation, built from this object, the coroutine context and the app
        // info source, to hl.y_2.g.
        if (applicationContext instanceof Application) {
            ((Application) applicationContext).registerActivityLifecycleCallbacks(MessageSuccessOkListener.INSTANCE);
            hl.y_2.g(hl.y_2.a(coroutineContext), null, new InitializeSessionContinuation(this, coroutineContext, appInfoSource, null), 3);
            return;
        }
        // Not an Application context: lifecycle callbacks are not registered.
        applicationContext.getClass().toString();
    }
}
