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
 * Runs one of many unrelated jobs chosen by taskType; primary and secondary are its two arguments,
 * cast per branch, so a mismatched argument throws ClassCastException in run().
 */
class PooledTask(taskType: Int, primary: Any?, secondary: Any?) : Runnable {

    @JvmField
    val taskType: Int = taskType

    @JvmField
    var primary: Any? = primary

    @JvmField
    val secondary: Any? = secondary

    /**
     * Argument order here is secondary, primary, type; flag is ignored.
     */
    constructor(secondary: Any?, primary: Any?, taskType: Int, flag: Boolean) : this(
        taskType, primary, secondary
    )

    constructor(view: SwipeDismissBehavior<*>, child: View, flag: Boolean) : this(19, child, view)

    /**
     * Type 10: str is delivered to the pending message listeners and extra is ignored.
     */
    constructor(client: PeerConnectionClient, extra: String, str: String) : this(10, str, client)

    /**
     * Type-27 worker: primary starts null and holds the running task.
     */
    constructor(queue: SerialExecutor) : this(27, null, queue)

    // Drains the executor's queue on the calling thread until it is empty
    fun workOnQueue() {
        // The RUNNING check and runCount increment happen only on the first pass; later passes
        // belong to this worker and must not return early.
        var ranOnce =
            false
        var interruptedDuringTask = false
        try {
            while (true) {
                val self =
                    (secondary as SerialExecutor).queue
                // State changes and polling share the queue's lock, so exactly one worker sees the
                // queue empty and sets IDLE.
                synchronized(self) {
                    val executor = secondary as SerialExecutor
                    if (!ranOnce) {
                        if (executor.state == WorkerState.RUNNING) {
                            // Another worker is already draining the queue
                            return
                        }
                        executor.runCount++
                        executor.state =
                            WorkerState.RUNNING
                        ranOnce = true
                    }
                    // While a task runs it is kept in primary, so toString can report it.
                    primary = executor.queue.poll()
                    if (primary == null) {
                        executor.state =
                            WorkerState.IDLE
                        return
                    }
                }

                // Clears the interrupt flag before each task so one task's interrupt doesn't carry
                // into the next; any interrupt seen is restored on exit.
                interruptedDuringTask = interruptedDuringTask or Thread.interrupted()

                try {
                    (primary as Runnable).run()
                } catch (e: RuntimeException) {
                    // A RuntimeException from one task is logged and draining continues; an Error
                    // propagates to run(), which resets the state.
                    SerialExecutor.logger.log(
                        Level.SEVERE, "Exception while executing runnable $primary", e
                    )
                } finally {
                    // Cleared so toString reports the executor state instead of a finished task.
                    primary=null
                }
            }
        } finally {
            // Restores any interrupt that Thread.interrupted() consumed above.
            if (interruptedDuringTask) {
                Thread.currentThread().interrupt()
            }
        }
    }

    override fun run() {
        when (taskType) {
            0 -> (primary as RecreationLifecycleCallbacks).token = secondary
            1 -> (secondary as Application).unregisterActivityLifecycleCallbacks(primary as RecreationLifecycleCallbacks?)
            2 -> try {
                val stopWithReason = ActivityRecreationHelper.stopWithReasonMethod
                if (stopWithReason != null) {
                    // Uses the variant taking a reason string when available, otherwise stopMethod
                    // without it.
                    stopWithReason.invoke(secondary, primary, false, "AppCompat recreation")
                } else {
                    ActivityRecreationHelper.stopMethod.invoke(secondary, primary, false)
                }
            } catch (e: RuntimeException) {
                // Rethrow only the plain failure that reports the activity could not be stopped
                if (e.javaClass == RuntimeException::class.java && e.message != null && e.message!!.startsWith("Unable to stop")) {
                    throw e
                }
            } catch (unused: Throwable) {
            }
            3 -> {
                val client = primary as b_2
                val result = secondary as g_2?
                val listener = client.f.c as PurchaseUpdateHandler?
                if (listener != null) {
                    // A missing listener is logged rather than thrown.
                    listener.onPurchasesUpdated(result, null)
                } else {
                    zzc.zzn("BillingClient", "No valid listener is set in BroadcastManager")
                }
            }
            4 -> {
                val future = primary as Future<*>
                // Only a still-running future is cancelled, and the optional secondary Runnable
                // runs only in that case.
                if (!future.isDone && !future.isCancelled) {
                    future.cancel(true)
                    zzc.zzn("BillingClient", "Async task is taking too long, cancel it!")
                    if (secondary != null) {
                        (secondary as Runnable).run()
                    }
                }
            }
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
            7 -> {
                val fVar = primary as TargetHolder
                val gVar = secondary as g_2?
                try {
                    (fVar.target as b_2).A.e(gVar)
                } catch (unused2: Throwable) {
                    // Exceptions from the setup-finished callback are logged and not rethrown.
                    zzc.zzo(
                        "BillingClient", "Exception calling onBillingSetupFinished.", unused2
                    )
                }
            }
            8 -> {
                (secondary as PeerConnectionClient).peerConnection
                    ?.addIceCandidate(primary as IceCandidate?)
            }
            9 -> {
                val client3 = secondary as PeerConnectionClient
                val peerConnection2 = client3.peerConnection
                if (peerConnection2 != null) {
                    // With no peer connection, neither the queued candidates nor the removal are
                    // applied.
                    PeerConnectionClient.addQueuedCandidates(
                        client3
                    )
                    peerConnection2.removeIceCandidates(primary as Array<IceCandidate>?)
                }
            }
            10 -> {
                // Every pending message's listener receives the same string; null listeners are
                // skipped.
                val it = (secondary as PeerConnectionClient).pendingMessages.iterator()
                while (it.hasNext()) {
                    val messageListener = (it.next() as CallSessionRef).session.listener
                    messageListener?.onMessageReceived(primary as String?)
                }
            }
            11 -> {
                val conn = (secondary as PeerConnectionObserver).client
                val candidate = primary as IceCandidate

                try {
                    // The message sent is
                    // {"type":"chat-signal","data":{"type":"candidates","candidate":...,
                    // "sdpMLineIndex":..., "sdpMid":...}}.
                    val candidateTo = JSONObject().apply {
                        put("type", "candidates")
                        put("candidate", candidate.sdp)
                        put("sdpMLineIndex", candidate.sdpMLineIndex)
                        put("sdpMid", candidate.sdpMid)
                    }

                    val result = JSONObject().apply {
                        put("type", "chat-signal")
                        put("data", candidateTo)
                    }

                    conn.signalingChannel.sendMessage(result.toString(), conn.remotePeerId, null)
                } catch (t: JSONException) {
                    t.printStackTrace()
                }
            }
            12 -> {
                val conn = (secondary as PeerConnectionObserver).client
                // The four-argument constructor takes secondary first, so this queues a type-9
                // task with conn as secondary and the candidates as primary.
                val candidates = primary as Array<IceCandidate>?
                conn.executor.execute(PooledTask(conn, candidates, 9, false))
            }
            13 -> {
                val conn = (secondary as PeerConnectionObserver).client
                if (conn.peerConnection != null) {
                    val stream = primary as MediaStream

                    // Streams with more than one audio or more than one video track are ignored.
                    if (stream.audioTracks.size <= 1 && stream.videoTracks.size <= 1) {
                        val renderers = ArrayList(conn.listeners)
                        // Video is attached only to the first pending renderer, and only when
                        // there is one.
                        if (stream.videoTracks.size == 1 && !renderers.isEmpty()) {
                            conn.videoTrack = stream.videoTracks[0]
                            conn.videoTrack!!.setEnabled(true)
                            conn.videoTrack!!.addSink(renderers[0] as VideoSink?)
                        }

                        // Without exactly one audio track, audio is left as it was.
                        if (stream.audioTracks.size != 1) {
                            return
                        }

                        conn.audioTrack = stream.audioTracks[0]
                        conn.audioTrack!!.setEnabled(true)

                    }
                }
            }
            14 -> {
                val app = App.instance

                var call: Call? = null
                try {
                    // App.sProcessName serves as the call id here and is cleared afterwards, so
                    // the "fcm" source applies only to that one call.
                    call = XMPPCallManager.shared().getCallById(App.sProcessName)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                call?.setSource("fcm")

                App.sProcessName = null

                val callId = primary as String

                AnalyticsEvents.logCallIn(callId, "app_receiver", LiveHelper.getCallSourceById(callId), "online")

                val pkg = (secondary as App).applicationContext
                val incomingCallIntent = LiveActivity.NO_VALUE

                with(Intent(pkg, LiveActivity::class.java)) {
                    putExtra("EXTRA_CALL_STREAMS", "VIDEO")
                    putExtra("EXTRA_CONVER_STATE", CallState.RING)
                    putExtra("callid", callId)
                    // NEW_TASK is required because the activity is started from an application
                    // context, not an activity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    pkg.startActivity(this)
                }
            }
            15 -> {
                val fragment = secondary as AbsMessageFragment

                // Removes position 0 before the older page is prepended; an empty list makes
                // removeAt throw.
                fragment.adapter.items.removeAt(0)
                fragment.adapter.notifyItemRemoved(0)

                val dividedItems = fragment.insertDateDividers(primary as List<Any?>)
                fragment.adapter.items.addAll(0, dividedItems)
                fragment.adapter.notifyItemRangeInserted(0, dividedItems.size)
                // Reset only after insertion so the next page load can start.
                fragment.scrollListener.isLoading = false
            }
            16 -> {
                val fragment = secondary as CloudAnchorsDialog
                // Example: a 720 px container at density 2 gives 720 / 2 - 16 * 2 = 328 px, above
                // the 136 dp floor of 272 px, so items are 328 px wide.
                val columnWidth = fragment.binding.container.width / 2 - DeviceUtils.dipToPixels(App.instance, 8) * 2

                val itemWidth =
                    maxOf(columnWidth.toFloat(), DeviceUtils.dipToPixelsFloat(App.instance, 136.0f)).toInt()
                val binder = AnchorItemBinder()
                binder.itemWidth = itemWidth
                binder.mode = fragment.defaultMode
                fragment.cloudAnchorAdapter.register(
                    AnchorProfile::class.java, binder
                )

                fragment.binding.recyclerView.adapter = fragment.cloudAnchorAdapter

                val anchors = primary as ArrayList<AnchorProfile>

                fragment.cloudAnchorAdapter.items = ArrayList(anchors)

                if (anchors.isNotEmpty()) {
                    com.bumptech.glide.RxUtils.k(
                        SourceEmitter(anchors, 6).map(ErrorNotifier(17)),
                        TaskDispatcher(fragment, 16),
                        ThreadListLoader(11),
                        app.content.TaskDispatcher(fragment, 12)
                    )
                }
            }
            17 -> {
                val fragment =
                    secondary as VideoChatFragment
                fragment.showBuyCoinFragment(primary as String)
            }
            18 -> {
                val presenter = (secondary as TaskDispatcher).target as LiveCallPresenter

                presenter.emojiBusy.set(false)

                val controller = LiveCameraController.instance
                val shouldMirror = primary as Boolean
                controller.localRenderer?.setMirror(shouldMirror)
                // Renderer and filter receive the same mirror flag; whichever is null is skipped.
                controller.videoFilter?.mirrored = shouldMirror

                presenter.fragment.updateVideoPanels(
                    presenter.fragment.muted
                )

            }
            19 -> {
                val dragHelper = (secondary as SwipeDismissBehavior<*>).a
                // Re-posting itself on each animation frame drives the settle until
                // continueSettling returns false.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    val viewRegistry = ViewSupport.registry
                    (primary as View).postOnAnimation(this)
                }
            }
            20 -> {
                val view = (primary as TaggedCallback).target as PlaybackTarget
                val videoItem = secondary as AnimationConfig

                videoItem.antiAlias = view.antiAlias
                view.imageView.setVideoItem(videoItem)
                var drawable2 = view.imageView.drawable
                // The drawable takes the view's scale type only when it is an ImageFrame.
                if (drawable2 is ImageFrame) {
                    drawable2.scaleType = view.imageView.scaleType
                }
                if (view.autoPlay) {
                    view.imageView.startAnimation()
                }
            }
            21 -> (primary as LoadCallback).onVideoLoaded(secondary as AnimationConfig)
            22 -> {
                val view = primary as View
                val rect = secondary as RectF
                view.x = rect.left
                view.y = rect.top
            }
            25 -> {
                (primary as x_2).accept(
                    secondary
                )
            }
            26 -> {
                val prioritizedTask = secondary as WorkerThreadFactory
                // Applied to the thread running this task before it runs, so any network access
                // from the task ends the process.
                if (prioritizedTask.strictNetwork) {
                    StrictMode.setThreadPolicy(
                        StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build()
                    )
                }

                try {
                    (primary as Runnable).run()
                } catch (t: Throwable) {
                    Log.isLoggable("GlideExecutor", Log.ERROR)
                }
            }
            23 -> {
                (secondary as GooglePayChannel).purchaseListener.onResult(primary as HashMap<String, Any?>)
            }
            24 -> {
                val fontReq = (primary as com.obnotro.livchat.utility.TaskDispatcher).target

                if (fontReq != null) {
                    with(fontReq as FontCallback) {
                        onTypefaceLoaded(secondary as Typeface)
                    }
                }
            }
            27 -> try {
                workOnQueue()
            } catch (e: Error) {
                // An Error escaping workOnQueue would leave the state RUNNING, and later workers
                // would return at the RUNNING check; it is reset to IDLE under the queue lock
                // before rethrowing.
                val executor = secondary as SerialExecutor
                synchronized(executor.queue) {
                    executor.state = WorkerState.IDLE
                }
                throw e
            }
            28 -> {
                // Runs 16 tasks inline, then re-dispatches itself holding the 17th, so one call
                // doesn't keep the backing dispatcher's thread indefinitely.
                var count = 0
                while (true) {
                    try {
                        (primary as Runnable).run()
                    } catch (e1: Throwable) {
                        // A failing task is handed to the handler and the loop moves on to the
                        // next task.
                        ExceptionHandlers.handle(e1, EmptyContext.instance)
                    }
                    val delegate = secondary as LimitedDispatcher
                    // Ends when the dispatcher has nothing queued.
                    val listWorkItem = delegate.takeNextTask() ?: break
                    // Stored in primary so the re-dispatched run starts with this task.
                    primary = listWorkItem
                    if (++count < 16) continue

                    // Hand the remaining work back to the backing dispatcher
                    delegate.backing.dispatch(delegate, this)
                    break
                }
            }
            else -> {
                val result = primary as PendingResult
                val e = secondary as Exception

                // Every type without a branch above fails the pending result with the exception in
                // secondary.
                ResultCompleters.forResult(result).complete(ResultChecks.failureOf(e))
            }
        }
    }

    override fun toString(): String {
        // Only type-27 workers describe themselves: the running task when primary is set,
        // otherwise the executor state.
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
}
