package analytics;

import android.app.Activity;

import com.adjust.sdk.Adjust;

import lifecycle.ActivityLifecycleAdapter;

/**
 * Tells Adjust when a screen comes to the front and leaves it, which is how Adjust counts
 * sessions; registered by App.initAnalytics after Adjust is started.
 */
public final class ActivityTracker extends ActivityLifecycleAdapter {
    @Override
    public void onActivityResumed(Activity activity) {
        Adjust.onResume();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Adjust.onPause();
    }
}
