package lifecycle;

import android.app.Activity;

import analytics.ThinkingDataTracker;

import app.config.ConfigurationPreferences;

/**
 * ThinkingData's activity record: when a screen comes to the front more than the tracker's
 * session timeout (8 hours) after the last record, the base user properties are sent again and
 * the time is stored as "last_record_active_time".
 */
public final class LifecycleCallbacks extends ActivityLifecycleAdapter {
    public final ThinkingDataTracker tracker;
    public final int kind;

    public LifecycleCallbacks(ThinkingDataTracker tracker, int kind) {
        this.tracker = tracker;
        this.kind = kind;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long now = System.currentTimeMillis();
        if (now - tracker.lastActiveTime > tracker.sessionTimeoutMillis) {
            tracker.lastActiveTime = now;
            ConfigurationPreferences.getInstance().setLong(now, "last_record_active_time");
            tracker.updateBaseProperties();
        }
    }
}
