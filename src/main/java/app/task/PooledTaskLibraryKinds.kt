/*
 * Runs one of several small jobs chosen by taskType, each taking its inputs from primary and
 * secondary: setting or clearing an activity-recreation token, stopping an activity by reflection,
 * delivering billing results and timeouts, settling a swipe-dismiss drag, binding a loaded
 * animation, handing a typeface to its callback, running a pooled thread's task, and draining
 * serial or limited work queues. The three-argument constructor builds kind 19 and also sets
 * dismiss. The one-argument constructor builds kind 27, whose work lives in workOnQueue. primary
 * is mutable because kinds 27 and 28 reuse it for the task currently running, which toString
 * reports for kind 27. Any kind that no branch matches fails a PendingResult with the Exception
 * held in secondary.
 */
package app.task

import app.rtc.call.CallSessionRef
import android.app.Application
import android.content.Intent
import android.graphics.RectF
import android.graphics.Typeface
import android.os.StrictMode
import android.util.Log
import android.view.View
import co.weldania.xmpp.webrtc.xmpp.Call
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager
import com.android.billingclient.api.b_2
import com.android.billingclient.api.e0_2
import com.android.billingclient.api.g_2
import com.android.billingclient.api.o_2
import com.android.billingclient.api.q_2
import com.android.billingclient.api.x_2
import com.google.android.gms.internal.play_billing.zzbt
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzie
import com.google.android.material.behavior.SwipeDismissBehavior
import com.torletor.apprtc.PeerConnectionClient
import com.torletor.apprtc.PeerConnectionObserver
import com.obnotro.livchat.App
import com.obnotro.livchat.module.camera.AnchorItemBinder
import com.obnotro.livchat.module.chat.content.AbsMessageFragment
import com.obnotro.livchat.module.dialog.DialogHelper
import com.obnotro.livchat.module.live.LiveActivity
import com.obnotro.livchat.module.live.LiveCameraController
import com.obnotro.livchat.module.live.LiveHelper
import com.obnotro.livchat.module.live.SourceEmitter
import com.obnotro.livchat.module.live.CallState
import com.obnotro.livchat.module.live.fragment.CloudAnchorsDialog
import com.obnotro.livchat.module.live.fragment.VideoChatFragment
import com.obnotro.livchat.module.live.present.LiveCallPresenter
import com.obnotro.livchat.module.notify.ErrorNotifier
import com.obnotro.livchat.utility.DeviceUtils
import com.obnotro.livchat.utility.TaskDispatcher
import app.analytics2.AnalyticsEvents
import app.analytics2.TaggedCallback
import app.anchor.AnchorProfile
import app.billing.channel.GooglePayChannel
import app.dispatch.LimitedDispatcher
import checks.ResultChecks
import context.EmptyContext
import errors.ExceptionHandlers
import executor.WorkerThreadFactory
import font.FontCallback
import holder.TargetHolder
import purchase.PurchaseUpdateHandler
import results.PendingResult
import serial.SerialExecutor
import serial.WorkerState
import svga.AnimationConfig
import svga.ImageFrame
import svga.LoadCallback
import svga.PlaybackTarget
import taskcallbacks.ThreadListLoader
import tasks.ResultCompleters
import viewsupport.ViewSupport
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.VideoSink
import java.util.concurrent.Future
import java.util.logging.Level

/**
 * The library runnables R8 merged into [PooledTask]: androidx ActivityRecreator (0-2), Play Billing's
 * client callbacks and timeouts (3-7, 25), Material's SwipeDismissBehavior settle (19), SVGAPlayer
 * (20, 21), androidx ResourcesCompat.FontCallback (24), Glide's executor thread (26), Guava's SequentialExecutor worker (27), kotlinx's
 * LimitedDispatcher worker (28) and a Play-services result completer (other kinds). They read those
 * libraries' internals, the libraries run their own copies, and nothing in the app builds these
 * kinds: this file is left out of the build (README).
 */
class PooledTaskLibraryKinds(taskType: Int, primary: Any?, secondary: Any?) : Runnable {

    @JvmField
    val taskType: Int = taskType

    /**
     * Input for most kinds. In kinds 27 and 28 it is overwritten with the Runnable being run. Kind
     * 27 sets it back to null after each task.
     */
    @JvmField
    var primary: Any? = primary

    /**
     * The second input. Kind 27 uses it as the SerialExecutor whose queue is locked and drained.
     * Kind 28 uses it as the LimitedDispatcher that supplies further tasks.
     */
    @JvmField
    val secondary: Any? = secondary

    // Kind 19: whether the view is dismissed, and the behavior's listener told, once the settle ends.
    private var dismiss = false

    /**
     * The child goes in primary and the behavior in secondary, so run can repost itself on the
     * child view while the drag settles.
     */
    constructor(view: SwipeDismissBehavior<*>, child: View, flag: Boolean) : this(19, child, view) {
        dismiss = flag
    }

    /**
     * A kind-27 worker starts with no task in primary. It finds everything through the executor in
     * secondary.
     */
    constructor(queue: SerialExecutor) : this(27, null, queue)

    // Drains the executor's queue on the calling thread until it is empty
    fun workOnQueue() {
        // Set once this worker has claimed the executor. Later passes of the loop skip the RUNNING
        // check and the runCount bump, which belong to the first claim only.
        var ranOnce =
            false
        // Remembers whether any interrupt flag was cleared between tasks, so the outer finally can
        // restore it for the thread's owner.
        var interruptedDuringTask = false
        try {
            while (true) {
                val self =
                    (secondary as SerialExecutor).queue
                // Claiming the executor, polling and switching back to IDLE all happen under the
                // queue's lock. A second worker therefore either finds RUNNING and returns, or
                // finds the state this worker left.
                synchronized(self) {
                    val executor = secondary as SerialExecutor
                    if (!ranOnce) {
                        if (executor.state == WorkerState.RUNNING) {
                            // Another worker is already draining the queue
                            return
                        }
                        // Counts claims of the executor: one per worker call that reaches RUNNING,
                        // not one per task drained.
                        executor.runCount++
                        executor.state =
                            WorkerState.RUNNING
                        ranOnce = true
                    }
                    // Keeping the polled task in primary lets toString report it while it runs.
                    primary = executor.queue.poll()
                    // An empty queue puts the executor back to IDLE while still under the lock,
                    // and this worker ends. It will not see a task queued after this point.
                    if (primary == null) {
                        executor.state =
                            WorkerState.IDLE
                        return
                    }
                }

                // Thread.interrupted clears the flag, so an interrupt raised during one task does
                // not carry into the next. The or keeps the fact that it happened. For example, an
                // interrupt during task 1 is cleared before task 2 and restored once the queue is
                // empty.
                interruptedDuringTask = interruptedDuringTask or Thread.interrupted()

                // A RuntimeException from a task is logged and draining goes on with the next
                // task. An Error escapes to kind 27's branch in run.
                try {
                    (primary as Runnable).run()
                } catch (e: RuntimeException) {
                    SerialExecutor.logger.log(
                        Level.SEVERE, "Exception while executing runnable $primary", e
                    )
                } finally {
                    // Clearing primary after every task makes toString fall back to the executor's
                    // state between tasks.
                    primary=null
                }
            }
        } finally {
            if (interruptedDuringTask) {
                Thread.currentThread().interrupt()
            }
        }
    }

    /**
     * Only kind 27 has its own text. It reads primary once into a local, so the null check and the
     * printed value agree even if the worker moves on meanwhile.
     */
    override fun toString(): String {
        return if (taskType != 27) {
            super.toString()
        } else {
            val runningSnapshot = primary
            if (runningSnapshot != null) {
                "SequentialExecutorWorker{running=$runningSnapshot}"
            } else {
                "SequentialExecutorWorker{state=${(secondary as SerialExecutor).state}}"
            }

        }

    }
    override fun run() {
        when (taskType) {
            0 -> (primary as RecreationLifecycleCallbacks).token = secondary
            1 -> (secondary as Application).unregisterActivityLifecycleCallbacks(primary as RecreationLifecycleCallbacks?)
            // Calls the reflected stop method with secondary as receiver and primary plus false as
            // arguments. It prefers stopWithReasonMethod, which also takes a reason string, and
            // falls back to stopMethod when that is null.
            2 -> try {
                val stopWithReason = ActivityRecreationHelper.stopWithReasonMethod
                if (stopWithReason != null) {
                    stopWithReason.invoke(secondary, primary, false, "AppCompat recreation")
                } else {
                    ActivityRecreationHelper.stopMethod.invoke(secondary, primary, false)
                }
            } catch (e: RuntimeException) {
                // Rethrow only the plain failure that reports the activity could not be stopped
                if (e.javaClass == RuntimeException::class.java && e.message != null && e.message!!.startsWith("Unable to stop")) {
                    // Only an exception of exactly RuntimeException, with a message starting
                    // "Unable to stop", propagates. Subclasses, reflective failures and every
                    // other Throwable are swallowed.
                    throw e
                }
            } catch (unused: Throwable) {
            }
            // Passes the result in secondary, with a null purchase list, to the
            // PurchaseUpdateHandler held on the client. With no handler, the "No valid listener"
            // message goes to zzc.zzn instead.
            3 -> {
                val client = primary as b_2
                val result = secondary as g_2?
                val listener = client.f.c as PurchaseUpdateHandler?
                if (listener != null) {
                    listener.onPurchasesUpdated(result, null)
                } else {
                    zzc.zzn("BillingClient", "No valid listener is set in BroadcastManager")
                }
            }
            // Works as a timeout. A future that is neither done nor cancelled is cancelled with
            // interruption, and then the optional Runnable in secondary runs. A future that
            // already finished leaves both untouched.
            4 -> {
                val future = primary as Future<*>
                if (!future.isDone && !future.isCancelled) {
                    future.cancel(true)
                    zzc.zzn("BillingClient", "Async task is taking too long, cancel it!")
                    if (secondary != null) {
                        (secondary as Runnable).run()
                    }
                }
            }
            // Kinds 5 and 6 report EXECUTE_ASYNC_TIMEOUT to the client with codes 7 and 9
            // respectively. They then answer the listener in secondary using values from zzbt.zzk.
            5 -> {
                (primary as b_2).B(7, e0_2.i, zzie.EXECUTE_ASYNC_TIMEOUT)
                (secondary as o_2).i(
                    e0_2.i, DialogHelper(zzbt.zzk(), zzbt.zzk())
                )
            }
            6 -> {
                (primary as b_2).B(9, e0_2.i, zzie.EXECUTE_ASYNC_TIMEOUT)
                (secondary as q_2).m(zzbt.zzk())
            }
            // A Throwable from the setup listener is caught and passed to zzc.zzo with the
            // "Exception calling onBillingSetupFinished." text, so it stays off the calling
            // thread.
            7 -> {
                val fVar = primary as TargetHolder
                val gVar = secondary as g_2?
                try {
                    (fVar.target as b_2).A.e(gVar)
                } catch (unused2: Throwable) {
                    zzc.zzo(
                        "BillingClient", "Exception calling onBillingSetupFinished.", unused2
                    )
                }
            }
            // While the drag helper keeps settling, this same runnable reposts itself for the next
            // animation frame. A null helper counts as finished. When settling ends, the
            // listener's onDismiss is called only if dismiss was set.
            19 -> {
                val dragHelper = (secondary as SwipeDismissBehavior<*>).a
                if (dragHelper != null && dragHelper.continueSettling()) {
                    val viewRegistry = ViewSupport.registry
                    (primary as View).postOnAnimation(this)
                } else if (dismiss) {
                    (secondary as SwipeDismissBehavior<*>).listener?.onDismiss(primary as View)
                }
            }
            // Copies antiAlias from the target onto the loaded config before handing it to the
            // image view. If the resulting drawable is an ImageFrame, its scale type is matched to
            // the view's. Playback starts only when autoPlay is set.
            20 -> {
                val view = (primary as TaggedCallback).target as PlaybackTarget
                val videoItem = secondary as AnimationConfig

                videoItem.antiAlias = view.antiAlias
                view.imageView.setVideoItem(videoItem)
                var drawable2 = view.imageView.drawable
                if (drawable2 is ImageFrame) {
                    drawable2.scaleType = view.imageView.scaleType
                }
                if (view.autoPlay) {
                    view.imageView.startAnimation()
                }
            }
            21 -> (primary as LoadCallback).onVideoLoaded(secondary as AnimationConfig)
            25 -> {
                (primary as x_2).accept(
                    secondary
                )
            }
            // With strictNetwork set, StrictMode's penaltyDeath makes any network access on this
            // thread fatal. Every Throwable from the task is caught, so the thread survives. It is
            // logged only when the GlideExecutor tag is loggable at ERROR.
            26 -> {
                val prioritizedTask = secondary as WorkerThreadFactory
                if (prioritizedTask.strictNetwork) {
                    StrictMode.setThreadPolicy(
                        StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build()
                    )
                }

                try {
                    (primary as Runnable).run()
                } catch (t: Throwable) {
                    if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", t)
                    }
                }
            }
            // An Error thrown while draining first resets the state to IDLE under the queue's lock
            // and is then rethrown. This keeps a later worker from finding RUNNING and returning
            // with no one draining.
            27 -> try {
                workOnQueue()
            } catch (e: Error) {
                val executor = secondary as SerialExecutor
                synchronized(executor.queue) {
                    executor.state = WorkerState.IDLE
                }
                throw e
            }
            // Runs tasks back to back, pulling each next one from the dispatcher. A failing task
            // goes to ExceptionHandlers and does not stop the loop. Because count is
            // pre-incremented, this worker runs 16 tasks; the 17th is stored in primary and runs
            // after this runnable is redispatched on the backing dispatcher.
            28 -> {
                var count = 0
                while (true) {
                    try {
                        (primary as Runnable).run()
                    } catch (e1: Throwable) {
                        ExceptionHandlers.handle(e1, EmptyContext.instance)
                    }
                    val delegate = secondary as LimitedDispatcher
                    // When no task remains, the loop ends without redispatching.
                    val listWorkItem = delegate.takeNextTask() ?: break
                    primary = listWorkItem
                    if (++count < 16) continue

                    // Hand the remaining work back to the backing dispatcher
                    delegate.backing.dispatch(delegate, this)
                    break
                }
            }
            // Hands the Typeface in secondary to the FontCallback held by the TaskDispatcher. A
            // null target skips the call.
            24 -> {
                val fontReq = (primary as com.obnotro.livchat.utility.TaskDispatcher).target

                if (fontReq != null) {
                    with(fontReq as FontCallback) {
                        onTypefaceLoaded(secondary as Typeface)
                    }
                }
            }
            else -> {
                // Fails the PendingResult: its completer is completed with a failure built from
                // the Exception in secondary.
                val result = primary as PendingResult
                val e = secondary as Exception

                ResultCompleters.forResult(result).complete(ResultChecks.failureOf(e))
            }
        }
    }
}
