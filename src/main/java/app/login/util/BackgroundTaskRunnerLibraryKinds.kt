/*
 * A single Runnable that carries one of many small jobs, chosen by the integer taskType, with two
 * untyped slots, target and argument, that run() casts to whatever that kind needs. Each call to
 * run() performs one branch. A mismatch between the kind and the slot types only surfaces as a
 * ClassCastException when run() executes, not at construction. Kinds 5 and 8 have no branch of
 * their own, so, like any unlisted value, they fall to the last branch.
 */
package app.login.util

import android.app.job.JobParameters
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.StrictMode
import app.autoevents.AutoEventsProcessor
import app.compat.AsyncHandlerCompat
import app.components.LazyValueSet
import app.components.OptionalValueProvider
import app.concurrent.PriorityThreadFactory
import app.concurrent.SettableTaskFuture
import app.fensatix.CrashReporter
import app.databinding.WindowsPanelBinding
import app.defaults.EmptyValues
import app.delivery.DeliveryContext
import app.delivery.DeliveryRuntime
import app.futures.BaseFuture
import app.iap.ProductType
import app.iap.PurchaseQueryHelper
import app.iap.PurchaseQueryListener
import app.iap.PurchaseQueryResult
import app.listener.OrderCallback
import app.listener.ValueProvider
import app.media.PhotoSelectCallback
import app.playlist.PlaylistBundle
import app.priority.DeliveryPriority
import app.sdk.RemoteConfig
import app.sdk.TaskQueue
import app.session.EventAction
import app.show.ShowFragment
import app.tasks.ClickHandler
import app.transport.UploadTask
import app.video.PlayerListener
import app.video.VideoDimensions
import app.windows.ActiveRectCallback
import app.work.TaskNode
import com.facebook.login.widget.LoginButton
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.m1_2
import com.obnotro.livchat.App
import com.obnotro.livchat.module.billing.util.BillingManager
import com.obnotro.livchat.module.show.view.WindowsView
import com.obnotro.livchat.utility.ActionCallback
import com.obnotro.livchat.utility.DeviceUtils
import com.obnotro.livchat.utility.UIHelper
import net.garrimex.data.logic.common.MqttCallbackImpl
import java.util.Random
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.CountDownLatch
import kotlin.math.min

/**
 * The library runnables R8 merged into [BackgroundTaskRunner]: the Facebook SDK's login button,
 * remote-config, app-events and MQTT work, ExoPlayer's playlist, analytics-collector and video-size
 * events, Firebase components' lazy providers, Play Billing's purchase queries and more. They read
 * those libraries' internals, the libraries run their own copies, and nothing in the app builds
 * these task types: this file is left out of the build (README).
 */
class BackgroundTaskRunnerLibraryKinds(
    @JvmField val taskType: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Runnable {

    /**
     * Kind 1 swaps the parameter order into the slots: the button becomes target and the text
     * becomes argument.
     */
    constructor(text: String, loginButton: LoginButton) : this(1, loginButton, text)

    /**
     * Kind 4 adds a provider to a lazily filled set. While actualSet is still null, the provider
     * itself is queued in providers and its value is not fetched. Once the set exists, the value
     * is fetched at once and added directly. Locking on the set object keeps the null check and
     * the add together for any other code that locks the same object.
     */
    private fun deliverResult() {
        val lis = target as LazyValueSet
        val status = argument as ValueProvider
        synchronized(lis) {
            if (lis.actualSet == null) {
                lis.providers.add(status)
            } else {
                lis.actualSet.add(status.get())
            }
        }
    }

    override fun run() {
        when (taskType) {
            0 -> LoginButton.b(target as LoginButton, argument as RemoteConfig)
            1 -> LoginButton.c(argument as String, target as LoginButton)
            2 -> {
                val loopHandler = target as PlaylistBundle
                loopHandler.loadPending = false
                loopHandler.loadPlaylistImmediately(argument as Uri)
            }

            3 -> {
                val provider = target as OptionalValueProvider
                val lis = argument as ValueProvider
                // Kind 3 accepts a provider once. The delegate must still be the EMPTY_DELEGATE
                // sentinel, compared by identity, so a second call finds a real delegate and
                // throws.
                if (provider.delegate === OptionalValueProvider.EMPTY_DELEGATE) {
                    val lis2: OrderCallback?
                    synchronized(provider) {
                        lis2 = provider.handler
                        provider.handler = null
                        provider.delegate = lis
                    }
                    lis2!!.onResult(lis)
                } else {
                    throw IllegalStateException("provide() can be called only once.")
                }
            }

            4 -> deliverResult()
            6 -> {
                (target as PriorityThreadFactory).run {
                    // Kind 6 runs the argument on the current thread after applying the factory's
                    // priority and, when set, its StrictMode policy. Both settings remain on the
                    // thread after the runnable returns.
                    Process.setThreadPriority(priority)
                    if (threadPolicy != null) {
                        StrictMode.setThreadPolicy(threadPolicy)
                    }
                    (argument as Runnable).run()
                }
            }

            7 -> {
                val callable = target as Callable<*>
                val clickHandler = argument as ClickHandler
                try {
                    // Kind 7 completes the handler's future with the callable's result. A null
                    // result is stored as BaseFuture.NULL_VALUE because the compare-and-set
                    // expects null in a future not yet completed. Only a winning compare-and-set
                    // runs complete. If call() throws, the exception goes to the handler instead.
                    val t: Any? = callable.call()
                    val future = clickHandler.future as SettableTaskFuture
                    val o: Any = t ?: BaseFuture.NULL_VALUE
                    if (BaseFuture.ATOMIC_HELPER.casValue(future, null, o)) {
                        BaseFuture.complete(future)
                    }
                } catch (ex: Exception) {
                    clickHandler.setException(ex)
                }
            }

            9 -> {
                val jobImpl: PurchaseQueryListener = target as PurchaseQueryListener
                val jobNode = argument as ProductType
                // Kind 9 returns at once when CrashReporter tracks PurchaseQueryHelper. Otherwise
                // the listener receives a result built from the product type, false and two empty
                // values, and anything it throws is reported against that class instead of
                // escaping.
                if (CrashReporter.isTracked(PurchaseQueryHelper::class.java)) {
                    return
                }
                try {
                    jobImpl.onResult(
                        PurchaseQueryResult(jobNode, false, EmptyValues.INSTANCE, EmptyValues.INSTANCE),
                    )
                } catch (ex: Throwable) {
                    CrashReporter.report(ex, PurchaseQueryHelper::class.java)
                }
            }

            10 -> MqttCallbackImpl.a(
                target as MqttCallbackImpl,
                argument as String,
            )

            11 -> AutoEventsProcessor.process(
                target as String,
                argument as String,
                FloatArray(0),
            )

            12 -> {
                val uploadTask = target as UploadTask
                try {
                    // Kind 12 uploads through the transport context raised to HIGHEST priority. An
                    // exception is dropped so that the latch is still counted down, letting a
                    // thread waiting on it continue when the upload throws.
                    val billingManager: BillingManager = uploadTask.config
                    val context = (billingManager.transportContext as DeliveryContext)
                        .withPriority(DeliveryPriority.HIGHEST)
                    DeliveryRuntime.getInstance().uploader.upload(context, 1)
                } catch (ex: Exception) {
                }
                (argument as CountDownLatch).countDown()
            }

            13 -> {
                val context = argument as Context
                // From API 28 the handler comes from the compat helper, below that a plain
                // Handler; both post to the main looper.
                val mainThreadHandler = if (Build.VERSION.SDK_INT >= 28) {
                    AsyncHandlerCompat.create(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                val random = Random()
                // nextInt(1000) yields 0 to 999, so the delay is 5000 to 5999 ms; for example, a
                // draw of 432 gives 5432 ms.
                val diff = 1000.coerceAtLeast(1)
                // Runs between 5 and 6 seconds from now
                val delayMs = random.nextInt(diff) + 5000
                mainThreadHandler.postDelayed(
                    androidx.appcompat.app.q_2(context, 3),
                    delayMs.toLong(),
                )
            }

            14 -> {
                val listenerSet = target as TaskNode
                val info = argument as TaskQueue
                // Kind 14 calls finishNode in finally, so the queue learns the node is done even
                // when the callback throws. The exception still propagates afterwards.
                try {
                    (listenerSet.callback as Runnable).run()
                } finally {
                    info.finishNode(listenerSet)
                }
            }

            // Kind 15 passes false as wantsReschedule, so the finished job is not scheduled again.
            15 -> {
                (target as JobInfoSchedulerService).jobFinished(
                    argument as JobParameters,
                    false,
                )
            }

            16 -> {
                val player = (target as PhotoSelectCallback).owner as m1_2
                val videoSize = argument as VideoDimensions
                // Kind 16 stores the new size in J, gives it to m, then to each listener in h.
                // Iterating a copy-on-write set means listeners added or removed during the loop
                // do not disturb it.
                val impl = player.a
                impl.J = videoSize
                impl.m.onVideoSizeChanged(videoSize)
                @Suppress("UNCHECKED_CAST")
                for (listener in impl.h as CopyOnWriteArraySet<PlayerListener>) {
                    listener.onVideoSizeChanged(videoSize)
                }
            }

            // Kind 17 and every unlisted kind send one event through player.a.m with a fresh event
            // time. They differ only in the event number and the action object.
            17 -> (target as PhotoSelectCallback).let {
                val player = it.owner as m1_2
                val collector = player.a.m
                collector.sendEvent(
                    collector.createEventTime(),
                    1024,
                    EventAction(16),
                )
            }

            else -> (target as PhotoSelectCallback).let {
                val player = it.owner as m1_2
                val collector = player.a.m
                collector.sendEvent(
                    collector.createEventTime(),
                    1038,
                    ActionCallback(6),
                )
            }
        }
    }
}
