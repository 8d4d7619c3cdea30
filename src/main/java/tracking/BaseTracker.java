package tracking;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * One analytics destination. The analytics sender hands every event to each tracker in turn;
 * purchases and user properties are dropped unless a tracker takes them.
 */
public abstract class BaseTracker {
    public final Context context;

    public BaseTracker(Context context) {
        this.context = context;
    }

    public abstract void trackEvent(String eventName);

    public abstract void trackEventWithParams(String eventName, Map<String, Object> params);

    public void trackPurchase(double price, String currency, HashMap<String, Object> params) {
    }

    public void updateUserProperties(HashMap<String, Object> properties) {
    }

    /** Params as text: a nested map's entries become "key.inner"; null values are left out. */
    public static Map<String, String> flattenMap(Map<String, Object> params) {
        Map<String, String> flat = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Map) {
                for (Map.Entry<String, String> inner : flattenMap((Map<String, Object>) value).entrySet()) {
                    flat.put(entry.getKey() + "." + inner.getKey(), inner.getValue());
                }
            } else if (value != null) {
                flat.put(entry.getKey(), String.valueOf(value));
            }
        }
        return flat;
    }

    public static Bundle toBundle(Map<String, String> params) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }
}
