package analytics;

import android.content.Context;

import com.obnotro.livchat.App;

import java.util.Set;

import app.billing.channel.DispatchingCallback;

/** Manages &amp; Controls what BI/ Analytics events should be tracked. */
public final class EventsControl {
	public final DispatchingCallback contextHolder;
	public volatile boolean biEventsEnabled;
	public volatile Set<String> acceptedEvents;

	public EventsControl(App app) {
		Context applicationContext = app.getApplicationContext();
		DispatchingCallback callback = new DispatchingCallback(13);
		Context appContext = applicationContext.getApplicationContext();
		callback.target = appContext;
		contextHolder = callback;
		// Null when no accept set was ever stored; the tracker then accepts every event name.
		acceptedEvents =
				appContext
						.getSharedPreferences("events_control", Context.MODE_PRIVATE)
						.getStringSet("bi_accept_events", null);
		// Defaults to true, so BI events are tracked until this flag is stored as false.
		biEventsEnabled =
				((Context) contextHolder.target)
						.getSharedPreferences("events_control", 0)
						.getBoolean("enable_bi_events", true);
	}
}
