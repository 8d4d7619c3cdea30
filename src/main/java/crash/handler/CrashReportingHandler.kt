/*
 * Reports an uncaught exception when any stack frame of it, or of any exception in its cause
 * chain, satisfies d_2.l. The report is written once at most, and the previously installed
 * handler, if there is one, is then always called with the same thread and exception.
 */
package crash.handler

import com.bumptech.glide.d_2
import diagnostics.CrashLogger
import diagnostics.PermissionUtils
import helper.DateFormatHelper
import report.ReportField

class CrashReportingHandler(val defaultHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    companion object {
        @JvmField
        var instance: CrashReportingHandler? = null
        @JvmField
        val logger = DateFormatHelper(7)
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        // Walk the cause chain (stopping when a cause points back to itself) and report once on the first matching frame
        var previous: Throwable? = null
        var err: Throwable? = e
        outer@ while (err != null && err !== previous) {
            for (stackTraceElement in err.stackTrace) {
                if (d_2.l(stackTraceElement)) {
                    CrashLogger.record(e)
                    PermissionUtils.createReport(e, ReportField.CrashReport).save()
                    break@outer
                }
            }
            previous = err
            err = err.cause
        }
        // Runs whether or not a report was saved, so the platform's normal crash handling still
        // takes place.
        defaultHandler?.uncaughtException(t, e)
    }
}
