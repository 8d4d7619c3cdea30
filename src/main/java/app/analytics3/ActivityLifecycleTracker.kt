/*
 * Holds process-wide activity-lifecycle state in a singleton: counters, flags, two single-thread
 * schedulers, a shared lock and weak or volatile references that lifecycle callbacks read and
 * update. initTracker must run first; it registers the callbacks that can later fill the session
 * and focus fields. getCurrentSessionId reads the identifier from whatever session is current, and
 * cancelInactivityTimer clears a pending inactivity task while holding the same lock that guards
 * the timer field.
 */
package app.analytics3

import android.app.Application
import app.playlist.MultiAdapter
import app.sdk.EventDispatcher
import app.sdk.SdkFeature
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

object ActivityLifecycleTracker {

    @JvmField
    val activityCounter = AtomicInteger(0)
    @JvmField
    val isTrackerStarted = AtomicBoolean(false)
    @JvmField
    val lifecycleExecutor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    @Volatile
    @JvmField
    var inactivityFuture: ScheduledFuture<*>? = null
    @JvmField
    val timerExecutor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    @JvmField
    val lock = Any()
    @JvmField
    var resumedActivityCount: Int = 0
    @JvmField
    var lastResumeTime: Long = 0L
    /**
     * A weak reference lets the tracked object be garbage-collected while it is still stored here.
     */
    @Volatile
    @JvmField
    var focusedActivity: WeakReference<Any>? = null
    @Volatile
    @JvmField
    var currentSession: com.google.android.material.datepicker.c_2? = null
    @JvmField
    var currentActivityName: String? = null
    @JvmField
    var backgroundFlag: Boolean = false
    @JvmField
    var applicationId: String? = null
    @JvmField
    val TAG: String = ActivityLifecycleTracker::class.java.canonicalName ?: "com.facebook.appevents.internal.ActivityLifecycleTracker"

    @JvmStatic
    fun initTracker(application: Application, appId: String?) {
        // compareAndSet lets only the first call continue, so a repeated or concurrent call
        // returns without registering callbacks a second time.
        if (!isTrackerStarted.compareAndSet(false, true)) return
        EventDispatcher.checkFeature(MultiAdapter(14), SdkFeature.CodelessEvents)
        applicationId = appId
        application.registerActivityLifecycleCallbacks(LifecycleCallbacks(0))
    }

    @JvmStatic
    fun getCurrentSessionId(): UUID? = currentSession?.d as UUID?

    @JvmStatic
    fun cancelInactivityTimer() {
        // Holding the lock keeps a concurrent writer from swapping the future between the check
        // and the reset.
        synchronized(lock) {
            if (inactivityFuture != null) {
                val future: Future<*>? = inactivityFuture
                // Passing false lets a task that has already started run to completion, and only
                // stops one that is still waiting.
                future?.cancel(false)
            }
            inactivityFuture = null
        }
    }
}
