package app.analytics2;

import analytics.FacebookTracker;
import analytics.FirebaseTracker;
import analytics.ThinkingDataTracker;

import com.obnotro.livchat.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import tracking.BaseTracker;

/**
 * The one analytics sender (moved here from TaggedCallback's kind 0): every event goes to each
 * tracker in turn, ThinkingData, Facebook, then Firebase.
 */
public final class AnalyticsSender {
    public static AnalyticsSender instance;
    public final ArrayList<BaseTracker> trackers = new ArrayList<>();

    public AnalyticsSender(App app) {
        // The second null check inside the lock means two threads that both saw null here still
        // create only one ThinkingDataTracker.
        if (ThinkingDataTracker.instance == null) {
            synchronized (ThinkingDataTracker.class) {
                if (ThinkingDataTracker.instance == null) {
                    ThinkingDataTracker.instance = new ThinkingDataTracker(app);
                }
            }
        }
        // Listeners are notified in the order they are added here.
        trackers.add(ThinkingDataTracker.instance);
        trackers.add(FacebookTracker.getInstance(app));
        trackers.add(FirebaseTracker.getInstance(app));
    }

    public void logEvent(String name) {
        for (BaseTracker tracker : trackers) {
            tracker.trackEvent(name);
        }
    }

    public void logEvent(String name, Map params) {
        notifyListenersWithParams(name, params);
    }

    public void log(String name, Map params) {
        notifyListenersWithParams(name, params);
    }

    public void notifyListenersWithParams(String name, Map params) {
        for (BaseTracker tracker : trackers) {
            tracker.trackEventWithParams(name, params);
        }
    }

    /** Attribution and account values become user properties of every tracker. */
    public void updateUserProperties(HashMap<String, Object> properties) {
        for (BaseTracker tracker : trackers) {
            tracker.updateUserProperties(properties);
        }
    }
}
