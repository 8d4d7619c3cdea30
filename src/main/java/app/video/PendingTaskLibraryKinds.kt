/*
 * Runs one piece of work chosen by the kind code in any, with three untyped slots (state,
 * something1 and something2) that each branch casts to the types it needs. The slots have to hold
 * the right types before run, because no branch checks them. Most branches pass the slots straight
 * to another object's method. Kind 4 reposts itself on every animation frame until a fling ends,
 * kind 8 posts a callable's result back through a Handler, and kind 9 sends a report and then
 * blocks its thread for a backoff delay.
 */
package app.video

import android.media.AudioTrack
import android.opengl.EGL14
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.android.billingclient.api.b0_2
import com.android.billingclient.api.b_2
import com.android.billingclient.api.e0_2
import com.android.billingclient.api.h_2
import com.android.billingclient.api.o_2
import com.android.billingclient.api.x_2
import com.google.android.gms.internal.play_billing.zzie
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.appbar.AppBarLayout
import com.obnotro.livchat.module.camera.CameraActivity
import com.obnotro.livchat.module.chat.content.user.AdapterRefreshConsumer
import com.obnotro.livchat.module.chat.content.user.MessageUserFragment
import com.obnotro.livchat.module.live.fragment.BaseLiveFragment
import com.obnotro.livchat.module.mine.VideoActivity
import app.analytics2.TaggedCallback
import app.billing.AdapterHolder
import app.chat.MessageFunction
import app.chat.MessageMapper
import app.chat.message2.TipMessage
import app.task.PooledTask
import app.web.TaggedLogger
import audio.AudioTrackSink
import callbacks.ActionConsumer
import call.VideoCallStatus
import camera.preview.CameraRenderer
import crashdata.QueuedReport
import crashupload.ReportUploadQueue
import disposable.DisposableHolder
import disposable.DisposableUtils
import gl.framebuffer.TextureSource
import render.GlProgram
import scheduling.TaskWorker
import stream.MappedTask
import svga.VideoLoader
import work.ResultCallable
import java.net.URL
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

/** Runnable whose work is chosen by [any]; the other three slots hold that work's arguments. */
/**
 * The library runnables R8 merged into [PendingTask]: Play Billing's timeouts and launches (1-3),
 * Material's AppBarLayout fling (4), ExoPlayer / Crashlytics / Firebase work (5, 7-9) and a
 * scheduler's delayed task (other kinds). They read those libraries' internals, the libraries run
 * their own copies, and nothing in the app builds these kinds: this file is left out of the build
 * (README).
 */
class PendingTaskLibraryKinds : Runnable {
    /**
     * Selects the branch in run. Any value without its own branch, such as 0 or 6, falls to the
     * else branch, which schedules work.
     */
    val any: Int = 0
    /**
     * First argument slot. Its type depends on the kind: for example the CoordinatorLayout for
     * kind 4, the ResultCallable for kind 8 or the DisposableHolder for the else branch.
     */
    var state: Any? = null
    var something1: Any? = null
    var something2: Any? = null

    /**
     * Every slot is cast without a check, so a slot of the wrong type throws ClassCastException on
     * whatever thread runs this.
     */
    override fun run() {
        when(any) {
            1 -> {
                val responseCode = zzie.EXECUTE_ASYNC_TIMEOUT
                val billingResult = e0_2.i
                (state as b_2).B(4, billingResult, responseCode)
                // The same billing result, with the token taken from something2, goes to the
                // AdapterHolder.
                val token = (something2 as h_2).a
                (something1 as AdapterHolder).notifyPurchaseResult(billingResult, token)
            }
            2-> {
                b0_2.M((state as b0_2), something1 as TaggedCallback, something2 as o_2)
            }
            3->{
                b0_2.L((state as b0_2), something1 as h_2, something2 as AdapterHolder)
            }
            4->{
                // Kind 4 steps an AppBarLayout fling. A null view ends the step without reposting,
                // so the animation stops.
                val appBarLayout = something1 as View?
                if (appBarLayout != null) {
                    val headerBehavior = something2 as com.google.android.material.appbar.o_2
                    val flingRunnable = headerBehavior.d
                    if (flingRunnable != null) {
                        // The boolean is true while the scroller is still moving. Each true step
                        // applies the scroller's current Y and reposts this runnable on the view's
                        // animation queue, so it runs once per frame until the fling finishes.
                        val overScroller = flingRunnable.computeScrollOffset()
                        val coordinatorLayout = state as CoordinatorLayout
                        if (overScroller) {
                            headerBehavior.w(coordinatorLayout, appBarLayout, headerBehavior.d.currY)
                            appBarLayout.postOnAnimation(this)
                        } else {
                            val behavior = headerBehavior as AppBarLayout.BaseBehavior<AppBarLayout>
                            val layout = appBarLayout as AppBarLayout
                            behavior.B(coordinatorLayout, layout)
                            // The final step runs once. Only lift-on-scroll layouts then recompute
                            // their lifted state.
                            if (layout.isLiftOnScroll) {
                                layout.setLiftedState(layout.shouldLift(AppBarLayout.BaseBehavior.y(coordinatorLayout)))
                            }
                        }
                    }
                }
            }
            5->{
               // Kind 5 clears pending on the tip message first. It then opens the video screen
               // for the message's anchor with the source "message", and runs the message through
               // MessageFunction bound to the fragment's lifecycle.
               with(state as TipMessage) {
                   pending = false
                   val anchorInfo = MessageMapper.messageToAnchorVideoInfo(this)
                   val fragment = something2 as MessageUserFragment
                   VideoActivity.startWithVideoInfo(fragment.context, anchorInfo, fragment.targetJid, "message")
                   val lifecycleProvider = fragment.bindToLifecycle()
                   val adapterRefreshConsumer = AdapterRefreshConsumer(this@PendingTask, 1)
                   val actionConsumer = ActionConsumer(11)
                   val message = app.rx.ObservableFactory.fromItem(this)
                   val messageFunction = MessageFunction()
                   app.rx.RxUtils.subscribeWithLifecycle(MappedTask(message, messageFunction, 0), lifecycleProvider, adapterRefreshConsumer, actionConsumer)
               }
            }
            7->{
                (state as VideoLoader).run {
                    // The URL is turned into a string, parsed, and dispatched with the callback on
                    // the loader.
                    VideoLoader.dispatch(this, VideoLoader.parseUrl((something1 as URL).toString()), something2 as TaggedCallback)
                }
            }
            8->{
                // Result is posted back through the handler; a failed call posts null
                var finalResult: Any? = null
                try {
                    finalResult = (state as ResultCallable).call()
                } catch (e: Exception) {
                }
                // The result, which may be null, is wrapped with code 25 and something1 and
                // posted, so it runs on the Handler's thread and not on this one.
                val pooledTask =
                    PooledTask(25, something1 as x_2, finalResult)
                (something2 as Handler).post(pooledTask)
            }
            9->{
                (something2 as ReportUploadQueue).run{
                    // Kind 9 sends the queued report with its TaskCompletionSource, then sets the
                    // limiter's counter back to 0.
                    send(state as QueuedReport, something1 as TaskCompletionSource<Long>)
                    (limiter.counter as AtomicInteger).set(0)
                    val intervalMs = 60000.0 / ratePerMinute
                    val exponent = retryExponent()
                    // Back off before the next send, capped at one hour
                    val min = Math.min(3.6E6, Math.pow(base, exponent) * intervalMs)
                    val punishTime = String.format(Locale.US, "%.2f", min / 1000.0)
                    val reportId = (state as QueuedReport).reportId
                    Log.isLoggable("FirebaseCrashlytics", 3)
                    try{
                        // This blocks the running thread for the whole delay. An interrupt ends
                        // the wait early and is swallowed.
                        Thread.sleep(min.toLong())
                    }catch (e: InterruptedException){

                    }
                }

            }
            else-> {
                (something2 as TaskWorker).schedule((something1 as Runnable)).let{
                    // The else branch schedules the Runnable in something1 on the TaskWorker and
                    // stores the returned handle in the DisposableHolder.
                    DisposableUtils.set(state as DisposableHolder, it)
                }
            }
        }
    }
}
