package tracking;

import android.content.Context;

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
}
