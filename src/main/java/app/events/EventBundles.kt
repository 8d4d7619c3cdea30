/*
 * Builds the Bundle that describes an event type for an app id, and for custom app events adds a
 * JSON array of the events. buildEventBundle calls buildCustomEventsJson only for
 * CUSTOM_APP_EVENTS. That method sorts a copy of the events, reads the app settings, and keeps
 * implicit events only when the settings allow them. Both methods return null when
 * CrashReporter.isTracked is true for this object. Both also catch any Throwable, report it to
 * CrashReporter and return null.
 */
package app.events

import android.os.Bundle
import common.EventEntry
import fensatix.CrashReporter
import eventprocessing.EventSorter
import org.json.JSONArray
import settings.ConfigProvider

object EventBundles {
    @JvmStatic
    fun buildEventBundle(
        eventType: EventType,
        applicationId: String?,
        appEvents: List<EventEntry>?
    ): Bundle? {
        if (CrashReporter.isTracked(EventBundles::class.java)) {
            return null
        }
        try {
            val bundle = Bundle()
            bundle.putString("event", eventType.toString())
            bundle.putString("app_id", applicationId)
            if (EventType.CUSTOM_APP_EVENTS == eventType) {
                val eventArray = buildCustomEventsJson(applicationId, appEvents)
                // An empty array gives a null result rather than a bundle with no events, so for
                // example a list holding only disallowed implicit events yields no bundle at all.
                if (eventArray!!.length() == 0) {
                    return null
                }
                bundle.putString("custom_events", eventArray.toString())
            }
            return bundle
        } catch (error: Throwable) {
            CrashReporter.report(error, EventBundles::class.java)
            return null
        }
    }

    fun buildCustomEventsJson(applicationId: String?, appEvents: List<EventEntry>?): JSONArray? {
        if (CrashReporter.isTracked(this)) {
            return null
        }
        try {
            val eventsJsonArray = JSONArray()
            // The events are copied into a new ArrayList, so the sort changes only the copy and
            // never the caller's list.
            val events: MutableList<EventEntry> = ArrayList(appEvents!!)
            EventSorter.sort(events)
            var allowLimitedUse = false
            // Any failure while reading the settings is caught on its own. In that case
            // allowLimitedUse stays false and the events are still built, with implicit ones left
            // out.
            if (!CrashReporter.isTracked(this)) {
                try {
                    val settings = ConfigProvider.getAppSettings(applicationId, false)
                    if (settings != null) {
                        allowLimitedUse = settings.implicitEventsAllowed
                    }
                } catch (error: Throwable) {
                    CrashReporter.report(error, this)
                }
            }
            // implicit events are only sent when the app settings allow them
            for (event in events) {
                // This keeps every non-implicit event and keeps implicit ones only when
                // allowLimitedUse is true. With settings null, an implicit event is dropped.
                if (!event.isImplicit || event.isImplicit && allowLimitedUse) {
                    eventsJsonArray.put(event.jsonObject)
                }
            }
            return eventsJsonArray
        } catch (error: Throwable) {
            CrashReporter.report(error, this)
            return null
        }
    }
}
