package analytics;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import java.util.Map;

import app.analytics2.AnalyticsEvents;

/**
 * The analytics calls under the names the click dispatcher uses (DispatchingClickListener); each hands on to
 * AnalyticsEvents, which sends the events.
 */
public final class Analytics {

    private Analytics() {
    }

    public static ArrayMap newParams() {
        return AnalyticsEvents.newParams();
    }

    /** The bundle's values as event parameters. */
    public static Map<Object, Object> bundleToParams(Bundle bundle) {
        return AnalyticsEvents.bundleParams(bundle);
    }

    public static void logEvent(String event, Map params) {
        AnalyticsEvents.sendEvent(event, params);
    }

    /** An event about the anchor with this JID. */
    public static void logJidEvent(String event, String jid) {
        AnalyticsEvents.logAnchorJidEvent(event, jid);
    }
}
