package appcontext;

import android.content.Context;

/**
 * The application context, set by App.onCreate for code that has no context of its own.
 */
public final class AppContextHolder {
    public static Context context;
}
