/*
 * Forwards events and purchases to the Facebook AppEventsLogger. Events with parameters and
 * purchases have their maps flattened into a Bundle through the BaseTracker helpers. Every SDK
 * call is wrapped so that any exception is only printed and never reaches the caller.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.obnotro.livchat.App;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

import tracking.BaseTracker;

public final class FacebookTracker extends BaseTracker {

    /**
     * Assigned only inside getInstance. An instance built directly with the constructor has a null
     * logger, so its calls throw and only print the error.
     */
    public AppEventsLogger logger;
    public static volatile FacebookTracker instance = null;

    public static FacebookTracker getInstance(App app) {
        if (instance == null) {
            synchronized (FacebookTracker.class) {
                if (instance == null) {
                    FacebookTracker tracker = new FacebookTracker(app);
                    tracker.logger = AppEventsLogger.newLogger(app);
                    instance = tracker;
                }
            }
        }

        return instance;
    }

    public FacebookTracker(Context context) {
        super(context);
    }

    @Override
    public void trackEvent(String eventName) {
        try {
            AppEventsLogger logger = this.logger;
            // Plain events carry a fixed set of build details: channel, flavor, version code 19
            // and version name.
            Bundle bundle = new Bundle();
            bundle.putString("channel", "B1");
            bundle.putString("flavor", "LivChat");
            bundle.putString("version_code", String.valueOf(19));
            bundle.putString("version_name", "1.0.4684");
            logger.logEvent(eventName, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void trackEventWithParams(String eventName, Map<String, Object> params) {
        try {
            Map<String, String> flatParams = flattenMap(params);
            this.logger.logEvent(eventName, toBundle(flatParams));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void trackPurchase(double price, String currency, HashMap<String, Object> params) {
        try {
            // BigDecimal.valueOf uses the double's shortest decimal form, so 4.99 becomes exactly
            // 4.99.
            BigDecimal amount = BigDecimal.valueOf(price);
            // An unknown currency code makes Currency.getInstance throw. The exception is caught
            // below and the purchase is not logged.
            Currency purchaseCurrency = Currency.getInstance(currency);
            Map<String, String> flatParams = flattenMap(params);
            Bundle bundle = toBundle(flatParams);
            // The SDK guards purchase logging with its own crash shield.
            this.logger.logPurchase(amount, purchaseCurrency, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
