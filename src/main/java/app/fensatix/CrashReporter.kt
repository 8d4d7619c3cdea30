/*
 * Remembers each object passed with a caught error in a weak-keyed set, so entries vanish once
 * nothing else holds them. The error also goes to the SDK's analyzer and crash log, but only while
 * auto-logging is on.
 */
package app.fensatix

import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap

object CrashReporter {
    var enabled = false
    val crashedObjects: MutableSet<Any> = Collections.newSetFromMap(
        WeakHashMap()
    )

    @JvmStatic
    fun report(e: Throwable, t: Any) {
        // While disabled, nothing is recorded, so isTracked stays false and callers carry on.
        if (!enabled) return
        crashedObjects.add(t)
        if (!FacebookSdk.getAutoLogAppEventsEnabled()) return
        ExceptionAnalyzer.execute(e)
        InstrumentData.Builder.build(e, InstrumentData.Type.CrashShield).save()
    }

    @JvmStatic
    fun isTracked(t: Any): Boolean {
        return crashedObjects.contains(t)
    }
}
