package startup;

import app.analytics2.AnalyticsEvents;

import com.obnotro.livchat.App;

/**
 * Last step of App.onCreate's own set-up: builds the analytics sender now rather than at the
 * first event, so its trackers (ThinkingData with its session callbacks and the list of accepted
 * BI events, Facebook, Firebase) are running before the first screen opens.
 */
public final class AppInitializer {
    public static void init(App app) {
        AnalyticsEvents.getSender();
    }
}
