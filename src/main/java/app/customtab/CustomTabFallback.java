package app.customtab;

import android.app.Activity;

/**
 * What CustomTabHelper runs when no browser on the device can show the page in a Custom Tab.
 */
public interface CustomTabFallback {
    void onReady(Activity activity);
}
