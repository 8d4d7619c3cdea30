/*
 * Loads the analytics event gate from the "events_control" private preferences once, at
 * construction. ThinkingDataTracker reads both fields on every event to decide whether to send it.
 */
package analytics;

import android.content.Context;

import com.obnotro.livchat.App;

import java.util.Set;


/** Manages &amp; Controls what BI/ Analytics events should be tracked. */
public final class EventsControl {
	public final Context contextHolder;
	public volatile boolean biEventsEnabled;
	public volatile Set<String> acceptedEvents;

	public EventsControl(App app) {
		Context applicationContext = app.getApplicationContext();
		Context appContext = applicationContext.getApplicationContext();
		contextHolder = appContext;
		// A missing bi_accept_events set stays null, which the tracker treats as accept every
		// event name.
		acceptedEvents =
				appContext
						.getSharedPreferences("events_control", Context.MODE_PRIVATE)
						.getStringSet("bi_accept_events", null);
		// When nothing is stored, BI events are enabled by default.
		biEventsEnabled =
				contextHolder
						.getSharedPreferences("events_control", Context.MODE_PRIVATE)
						.getBoolean("enable_bi_events", true);
	}
}
