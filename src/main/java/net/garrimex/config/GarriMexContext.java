package net.garrimex.config;

import android.content.Context;

/**
 * Holds the application context the help centre runs in (set by AiHelpClient.init).
 */
public final class GarriMexContext {
    private static final GarriMexContext INSTANCE = new GarriMexContext();
    private Context context;

    public static GarriMexContext getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }
}
