package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.analytics2.AnalyticsEvents;
import app.config.ConfigurationPreferences;
import app.jalrito.CompositeCallback;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.adjust.sdk.AdjustAttribution;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Analytics as the app joins it: events go through the sender to ThinkingData while BI events
 * are on, and Adjust's attribution is kept for the attribution request.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void eventsReachThinkingDataOnlyWhileBiEventsAreOn() throws Exception {
        AnalyticsEvents.logSimpleEvent("event_block_list_show");
        shadowOf(Looper.getMainLooper()).idle();
        ThinkingAnalyticsSDK sdk = ThinkingDataTracker.instance.sdk;
        JSONObject last = lastNamed(sdk, "event_block_list_show");
        assertEquals("B1", last.getJSONObject("properties").getString("channel"));

        ThinkingDataTracker.instance.eventsControl.biEventsEnabled = false;
        try {
            AnalyticsEvents.logSimpleEvent("event_block_list_show");
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(last, lastNamed(sdk, "event_block_list_show"));
        } finally {
            // Back on for the tests that run after this one in the same process.
            ThinkingDataTracker.instance.eventsControl.biEventsEnabled = true;
        }
    }

    /** The app's own start-up events (sign-in, attribution) arrive beside the test's. */
    private static JSONObject lastNamed(ThinkingAnalyticsSDK sdk, String name) throws Exception {
        JSONObject found = null;
        synchronized (sdk) {
            for (JSONObject event : sdk.events) {
                if (name.equals(event.getString("#event_name"))) {
                    found = event;
                }
            }
        }
        assertNotNull(found);
        return found;
    }

    @Test
    public void adjustAttributionIsStoredForTheAttributionRequest() throws Exception {
        AdjustAttribution attribution = new AdjustAttribution();
        attribution.network = "Organic";
        attribution.campaign = "spring";
        new CompositeCallback(EmptyEventTracker.getInstance()).onAttributionChanged(attribution);
        JSONObject stored = new JSONObject(ConfigurationPreferences.getInstance().readString("adjust_attribution_params"));
        assertEquals("Organic", stored.getString("network"));
        assertEquals("spring", stored.getString("campaign"));
    }
}
