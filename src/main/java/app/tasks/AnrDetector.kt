/*
 * Checks the ActivityManager's list of processes in an error state and, for each entry that has
 * this app's uid and a not-responding condition, captures the main looper thread's stack as a JSON
 * array of frame strings. It saves that trace with the entry's short message through AnrReports.
 * The check is skipped when CrashReporter.isTracked is true for AnrDetector, and any Throwable
 * raised inside it goes to CrashReporter.report instead of reaching the caller.
 */
package app.tasks

import android.app.ActivityManager
import android.os.Looper
import app.fensatix.CrashReporter
import app.events.AnrReports
import java.util.concurrent.Executors
import org.json.JSONArray

object AnrDetector {
    val executor = Executors.newSingleThreadScheduledExecutor()
    val anrTask = SdkTaskRunner(0)
    val appUid = android.os.Process.myUid()
    /**
     * Written only after a save, so each new trace is compared with the most recently saved one
     * rather than with every earlier trace.
     */
    var lastStackTrace = ""

    fun reportAnr(manager: ActivityManager) {
        if (!CrashReporter.isTracked(
                AnrDetector::class.java
            )
        ) {
            try {
                val anrs = manager.processesInErrorState
                if (anrs != null) {
                    for (it in anrs) if (it.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && it.uid == appUid) {
                        val thread = Looper.getMainLooper().thread
                        val stackTrace = thread.stackTrace
                        val jsonArray = JSONArray()
                        for (element in stackTrace) {
                            jsonArray.put(element.toString())
                        }
                        val trace = jsonArray.toString()
                        // Report each distinct main-thread trace only once
                        if (trace != lastStackTrace && com.bumptech.glide.d_2.n(thread)) {
                            lastStackTrace = trace
                            AnrReports.create(it.shortMsg, trace).save()
                        }
                    }
                }
            } catch (th: Throwable) {
                CrashReporter.report(
                    th,
                    AnrDetector::class.java
                )
                return
            }
        }
    }
}
