/*
 * Static helpers over a given Context. They read the version and label from the package manager
 * and run a connectivity check that shows a toast when offline. They also hand a URL to another
 * app with an ACTION_VIEW intent.
 */
package net.garrimex.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

/** The host app's name and version, the network check and the browser hand-off. */
public final class AppInfoUtil {

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Only a missing package is caught, and it gives an empty version string.
            return "";
        }
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /** False, with a short notice, when the device has no connection. */
    @SuppressWarnings("deprecation")
    public static boolean validateNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        if (!connected) {
            Toast.makeText(context, "No network connection", Toast.LENGTH_SHORT).show();
        }
        return connected;
    }

    public static void openWithBrowser(Context context, String url) {
        try {
            // NEW_TASK lets this start from a context that is not an Activity; any failure, such
            // as no app for the URL, is dropped silently.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception ignore) {
            // No browser on the device.
        }
    }

    private AppInfoUtil() {
    }
}
