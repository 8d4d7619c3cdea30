package app.fensatix

import com.facebook.FacebookSdk
import com.facebook.m0_2
import features.ReportField
import instrument.CrashLogger
import instrument.PermissionUtils
import java.util.Collections
import java.util.WeakHashMap

/**
 * The object is recorded before the SDK check, so isTracked reports it even when nothing gets
 * logged; weak keys let it be collected.
 */
object CrashReporter {
    var enabled = false
    val crashedObjects: MutableSet<Any> = Collections.newSetFromMap(
        WeakHashMap()
    )

    fun report(e: Throwable, t: Any) {
        if (!enabled) return
        crashedObjects.add(t)
        val sdk = FacebookSdk.a_3
        if (!m0_2.b()) return
        CrashLogger.log(e)
        PermissionUtils.build(e, ReportField.FensaTix).save()
    }

    fun isTracked(t: Any): Boolean {
        return crashedObjects.contains(t)
    }
}
