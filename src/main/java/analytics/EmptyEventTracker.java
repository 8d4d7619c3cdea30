/*
 * A tracker whose event methods do nothing. Code can hold it wherever a BaseTracker is expected,
 * and no analytics are sent. getInstance lazily creates one shared instance from App.instance.
 */
package analytics;

import android.content.Context;

import com.obnotro.livchat.App;

import java.util.Map;

import tracking.BaseTracker;

public final class EmptyEventTracker extends BaseTracker {

    public static EmptyEventTracker instance = null;

    /**
     * Double-checked lazy creation. It builds the instance only on the first call, with
     * App.instance as its context.
     */
    public static EmptyEventTracker getInstance() {
        if (instance == null) {
            synchronized (EmptyEventTracker.class) {
                if (instance == null) {
                    instance = new EmptyEventTracker(App.instance);
                }
            }
        }

        return instance;
    }

    public EmptyEventTracker(Context context) {
        super(context);
    }

    @Override
    public void trackEvent(String eventName) {
        // do nothing
    }

    @Override
    public void trackEventWithParams(String eventName, Map<String, Object> params) {
        // do nothing
    }
}
