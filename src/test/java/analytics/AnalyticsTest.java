package analytics;

import static org.junit.Assert.assertEquals;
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
        int count = sdk.events.size();
        JSONObject last = sdk.events.get(count - 1);
        assertEquals("event_block_list_show", last.getString("#event_name"));
        assertEquals("B1", last.getJSONObject("properties").getString("channel"));

        ThinkingDataTracker.instance.eventsControl.biEventsEnabled = false;
        AnalyticsEvents.logSimpleEvent("event_block_list_show");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count, sdk.events.size());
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
