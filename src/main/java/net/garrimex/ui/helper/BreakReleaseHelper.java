package net.garrimex.ui.helper;

import android.content.pm.ApplicationInfo;

import net.garrimex.config.GarriMexContext;

/** "Break" mode: a debuggable build of the app, where the help centre logs for everyone and says so. */
public final class BreakReleaseHelper {
    private BreakReleaseHelper() {
    }

    public static boolean isBreak() {
        return (GarriMexContext.getInstance().getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
