/*
 * AppInfoSource implementation that only holds the FirebaseApp passed to its constructor.
 */
package app.session3;

import com.google.firebase.FirebaseApp;

public final class AppInfoProvider implements AppInfoSource {
    public final FirebaseApp firebaseApp;

    public AppInfoProvider(FirebaseApp firebaseApp2) {
        this.firebaseApp = firebaseApp2;
    }
}
