/*
 * Stand-in for the ThinkingData analytics SDK (not served by any registry here; an analytics
 * service is not rebuilt). It keeps what the app reports on this device: the identity, the user
 * properties (set and set-once), the super properties and the tracked events with their time in
 * the configured time zone, and gives them to whoever reads them; nothing is uploaded.
 */
package cn.thinkingdata.android;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class ThinkingAnalyticsSDK {
    public enum ThinkingdataNetworkType {
        NETWORKTYPE_DEFAULT, NETWORKTYPE_WIFI, NETWORKTYPE_ALL
    }

    public enum AutoTrackEventType {
        APP_START, APP_END, APP_INSTALL, APP_CRASH
    }

    private static ThinkingAnalyticsSDK instance;

    public final TDConfig config;
    public ThinkingdataNetworkType networkType = ThinkingdataNetworkType.NETWORKTYPE_DEFAULT;
    public String distinctId;
    public String accountId;
    public final JSONObject userProperties = new JSONObject();
    public final JSONObject superProperties = new JSONObject();
    public final List<JSONObject> events = new ArrayList<>();
    public final List<AutoTrackEventType> autoTrackEvents = new ArrayList<>();

    private ThinkingAnalyticsSDK(TDConfig config) {
        this.config = config;
    }

    public static synchronized ThinkingAnalyticsSDK sharedInstance(TDConfig config) {
        if (instance == null) {
            instance = new ThinkingAnalyticsSDK(config);
        }
        return instance;
    }

    public void setNetworkType(ThinkingdataNetworkType type) {
        networkType = type;
    }

    public void identify(String id) {
        distinctId = id;
    }

    public void login(String id) {
        accountId = id;
    }

    /** A random id made once per install and kept in the SDK's own preferences. */
    public String getDeviceId() {
        SharedPreferences prefs = config.context.getSharedPreferences("thinkingdata_sdk", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    public synchronized void user_set(JSONObject properties) {
        merge(properties, userProperties, true);
    }

    public synchronized void user_setOnce(JSONObject properties) {
        merge(properties, userProperties, false);
    }

    public synchronized void setSuperProperties(JSONObject properties) {
        merge(properties, superProperties, true);
    }

    public void enableAutoTrack(List<AutoTrackEventType> types) {
        for (AutoTrackEventType type : types) {
            if (!autoTrackEvents.contains(type)) {
                autoTrackEvents.add(type);
            }
        }
    }

    /** The event carries the super properties, overridden by its own. */
    public synchronized void track(String eventName, JSONObject properties) {
        try {
            JSONObject all = new JSONObject();
            merge(superProperties, all, true);
            if (properties != null) {
                merge(properties, all, true);
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
            format.setTimeZone(config.defaultTimeZone);
            JSONObject event = new JSONObject();
            event.put("#event_name", eventName);
            event.put("#time", format.format(new Date()));
            event.put("#distinct_id", distinctId);
            event.put("#account_id", accountId);
            event.put("properties", all);
            events.add(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void merge(JSONObject from, JSONObject into, boolean overwrite) {
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (overwrite || !into.has(key)) {
                try {
                    into.put(key, from.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
