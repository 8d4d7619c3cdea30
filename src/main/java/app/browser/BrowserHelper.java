package app.browser;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsService;

import java.util.ArrayList;

/**
 * Finds the installed browsers that can show a page in a Custom Tab.
 */
public final class BrowserHelper {
    private BrowserHelper() {
    }

    /** Packages that open web links and also run a Custom Tabs service, in the package manager's order. */
    public static ArrayList<String> getCustomTabPackages(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        ArrayList<String> packages = new ArrayList<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(viewIntent, 0)) {
            String packageName = info.activityInfo.packageName;
            Intent serviceIntent = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(packageName);
            if (packageManager.resolveService(serviceIntent, 0) != null) {
                packages.add(packageName);
            }
        }
        return packages;
    }
}
