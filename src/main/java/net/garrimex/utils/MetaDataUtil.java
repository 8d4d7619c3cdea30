package net.garrimex.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Switches the host app sets as manifest meta-data (e.g. "garrimex_immersive"). */
public final class MetaDataUtil {

    /** True when the app's manifest sets the named meta-data to true; false when absent or unreadable. */
    public static boolean check(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData != null && metaData.getBoolean(name, false);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
