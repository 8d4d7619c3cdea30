/*
 * Reports only purchases, to Firebase Analytics; plain events are ignored. The tracker builds a
 * Bundle from the flattened parameters plus a transaction ID, value and currency. Before the
 * purchase event is logged, it drops any entry whose key or value text is too long.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obnotro.livchat.App;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import tracking.BaseTracker;

public final class FirebaseTracker extends BaseTracker {

    public static volatile FirebaseTracker instance;

    public FirebaseTracker(Context context) {
        super(context);
    }

    public static FirebaseTracker getInstance(App app) {
        if (instance == null) {
            synchronized (FirebaseTracker.class) {
                if (instance == null) {
                    instance = new FirebaseTracker(app);
                }
            }
        }

        return instance;
    }

    @Override
    public void trackEvent(String eventName) {
        // do nothing
    }

    @Override
    public void trackEventWithParams(String eventName, Map<String, Object> params) {
        // do nothing
    }

    @Override
    public void trackPurchase(double price, String currency, HashMap<String, Object> params) {
        Bundle bundle;
        // With no parameters, the bundle holds only value and currency, and no transaction ID.
        if (params.isEmpty()) {
            bundle = new Bundle();
        } else {
            Map<String, String> flatParams = flattenMap(params);
            bundle = toBundle(flatParams);
            try {
                // The ID comes from orderId, or from extra_order_id when orderId is empty. If both
                // are empty it is sent as the text "null". A non-String value throws
                // ClassCastException, which is ignored, so no transaction ID is added.
                String orderId = (String) params.get("orderId");
                if (TextUtils.isEmpty(orderId)) {
                    orderId = (String) params.get("extra_order_id");
                }
                bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID,
                        TextUtils.isEmpty(orderId) ? "null" : orderId);

            } catch (Exception ignore) {
            }
        }
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, price);
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency);
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(App.instance);
        Set<String> keys = bundle.keySet();
        // drop parameters whose name or value is too long
        Bundle filtered = new Bundle(bundle);
        for (String key : keys) {
            // An entry is kept only when its key is under 40 characters and its value's text is
            // under 100 characters. For example, a 120-character order note is dropped. The loop
            // reads the original bundle's keys while it removes entries from the copy.
            if (key.length() < 40 && String.valueOf(bundle.get(key)).length() < 100) {
                continue;
            }
            filtered.remove(key);
        }
        analytics.logEvent(FirebaseAnalytics.Event.PURCHASE, filtered);
    }
}
