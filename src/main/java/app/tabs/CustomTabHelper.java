package app.tabs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsClient;

import app.analytics2.AnalyticsEvents;
import app.customtab.CustomTabFallback;

/**
 * Opens a page in a Custom Tab: the prepared Custom Tabs view intent goes to the browser that
 * serves Custom Tabs; with none, the fallback decides how the page opens.
 */
public final class CustomTabHelper {
    private CustomTabHelper() {
    }

    public static void openCustomTab(Activity activity, Intent tabIntent, Uri uri, CustomTabFallback fallback, Bundle extras, String sku) {
        String packageName = CustomTabsClient.getPackageName(activity, null);
        if (packageName == null) {
            if (fallback != null) {
                fallback.onReady(activity);
            }
            return;
        }
        if (extras != null) {
            AnalyticsEvents.logPaymentBrowserLaunch(extras, sku, "ChromeTab", false);
        }
        tabIntent.setPackage(packageName);
        tabIntent.setData(uri);
        activity.startActivity(tabIntent);
    }
}
