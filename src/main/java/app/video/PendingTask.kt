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
class PendingTask : Runnable{
    /**
     * Selects the branch in run(): 0 to 10 each have their own work, and any other value schedules
     * a runnable on a TaskWorker.
     */
    val any: Int
    var state: Any? = null
    var something1: Any? = null
    var something2: Any? = null

    /**
     * Selects the callable branch (8); the three slots stay null until they are set.
     */
    constructor() {
        this.any = 8
    }

    /**
     * The argument order differs from the fields: the first argument goes to something2 and the
     * second to state.
     */
    constructor(something2: Any?, any: Any?, something1: Any?, state: Int) {
        this.any = state
        this.something2 = something2
        this.state = any
        this.something1 = something1
    }

    /**
     * what is never read; it only tells this overload apart, and the arguments map to fields in
     * their own order.
     */
    constructor(any: Any?, something1: Any?, something2: Any?, state: Int, what: Boolean) {
        this.any = state
        this.state = any
        this.something1 = something1
        this.something2 = something2
    }

    override fun run() {
        when(any) {
            0->{
                (something2 as VideoSessionState).run {
                    // The texture is bound to unit 0 before drawing, and the swap comes last so
                    // the finished frame is what gets presented.
                    pendingDownload.bindTexture(0, state as TextureSource);
                    pendingDownload.draw(settingsStore)
                    val eGLEnv = (something1 as GlProgram).eglEnv
                    EGL14.eglSwapBuffers(eGLEnv.b as EGLDisplay, eGLEnv.d as EGLSurface)
                }
            }
            1 -> {
                // Reports a timeout: the same result goes to B and then, with the token, to the
                // adapter.
                val responseCode = zzie.EXECUTE_ASYNC_TIMEOUT
                val billingResult = e0_2.i
                (state as b_2).B(4, billingResult, responseCode)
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
                val appBarLayout = something1 as View?
                if (appBarLayout != null) {
                    val headerBehavior = something2 as com.google.android.material.appbar.o_2
                    val flingRunnable = headerBehavior.d
                    if (flingRunnable != null) {
                        val overScroller = flingRunnable.computeScrollOffset()
                        val coordinatorLayout = state as CoordinatorLayout
                        if (overScroller) {
                            headerBehavior.w(coordinatorLayout, appBarLayout, headerBehavior.d.currY)
                            // Reposts itself on each animation frame while the fling is still
                            // scrolling; the first frame where it has stopped takes the settle
                            // path instead.
                            appBarLayout.postOnAnimation(this)
                        } else {
                            val behavior = headerBehavior as AppBarLayout.BaseBehavior<AppBarLayout>
                            val layout = appBarLayout as AppBarLayout
                            behavior.B(coordinatorLayout, layout)
                            // Only lift-on-scroll layouts recompute their lifted state once the
                            // fling ends.
                            if (layout.isLiftOnScroll) {
                                layout.setLiftedState(layout.shouldLift(AppBarLayout.BaseBehavior.y(coordinatorLayout)))
                            }
                        }
                    }
                }
            }
            5->{
               with(state as TipMessage) {
                   // Cleared before the video screen opens.
                   pending = false
                   val anchorInfo = MessageMapper.messageToAnchorVideoInfo(this)
                   val fragment = something2 as MessageUserFragment
                   VideoActivity.startWithVideoInfo(fragment.context, anchorInfo, fragment.targetJid, "message")
                   val lifecycleProvider = fragment.bindToLifecycle()
                   val adapterRefreshConsumer = AdapterRefreshConsumer(this@PendingTask, 1)
                   val actionConsumer = ActionConsumer(11)
                   val message = app.rx.ObservableFactory.fromItem(this)
                   val messageFunction = MessageFunction()
                   // Bound to the fragment's lifecycle, so the refresh is dropped once the
                   // fragment goes away.
                   com.bumptech.glide.RxUtils.j(MappedTask(message, messageFunction, 0), lifecycleProvider, adapterRefreshConsumer, actionConsumer)
               }
            }
            6->{
                (something2 as BaseLiveFragment).let{
                    // Order matters: params are filled before the status update, and the call is
                    // released last.
                    it.fillCallParams()
                    it.onCallEnded(state as String?, something1 as VideoCallStatus)
                    it.releaseCall()
                }
            }
            7->{
                (state as VideoLoader).run {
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
                val pooledTask =
                    PooledTask(25, something1 as x_2, finalResult)
                (something2 as Handler).post(pooledTask)
            }
            9->{
                (something2 as ReportUploadQueue).run{
                    send(state as QueuedReport, something1 as TaskCompletionSource<Long>)
                    (limiter.counter as AtomicInteger).set(0)
                    // Example: ratePerMinute 10 gives 6000 ms; with base 2 and exponent 3 the wait
                    // is 48000 ms, and 3.6E6 ms caps it at one hour.
                    val intervalMs = 60000.0 / ratePerMinute
                    val exponent = retryExponent()
                    // Back off before the next send, capped at one hour
                    val min = Math.min(3.6E6, Math.pow(base, exponent) * intervalMs)
                    // Seconds with two decimals, e.g. 48000 ms becomes "48.00".
                    val punishTime = String.format(Locale.US, "%.2f", min / 1000.0)
                    val reportId = (state as QueuedReport).reportId
                    Log.isLoggable("FirebaseCrashlytics", 3)
                    try{
                        // Blocks this thread for the whole backoff; an interrupt ends the wait
                        // early without being reported.
                        Thread.sleep(min.toLong())
                    }catch (e: InterruptedException){

                    }
                }

            }
            10-> {
                val cameraRenderer = something2 as CameraRenderer
                cameraRenderer.videoPipeline.run{
                    cameraActivity = state as CameraActivity
                    val roomId = something1 as String
                    // Locking on the pipeline keeps two start tasks from both passing the rotation
                    // check.
                    synchronized(this) {
                        // Starts only from state 3 and leaves state 1, so a repeated run only logs
                        // a warning.
                        if (rotation == 3){
                            context = EncoderHost(
                                roomId, cameraActivity
                            )
                            encoder = VideoEncoder(
                                context, videoWidth,
                                videoHeight
                            )
                            // isEmpty(null) is always true, so this branch never runs
                            if (!TextUtils.isEmpty(null)) {
                                urlClickListener = ImageSession()
                                urlClickListener!!.started = true
                                urlClickListener!!.prepare()
                                messageHandler = AudioTrackSink().apply {
                                    logger = TaggedLogger(AudioTrackSink::class.java.simpleName)
                                    startSystemTimeUs = -1L
                                    pauseTimeUs = -1L
                                    lastTimeUs = -1L
                                    timingLogger = TaggedLogger(AudioTrackSink::class.java.simpleName)
                                    playing = true
                                }
                                val mediaFormat =
                                    urlClickListener!!.extractor.getTrackFormat(urlClickListener!!.trackIndex)
                                val sampleRateInHz = mediaFormat.getInteger("sample-rate")
                                val channelCount = mediaFormat.getInteger("channel-count")
                                var channelConfig = 12
                                if (channelCount == 1) {
                                    channelConfig = 4
                                }
                                val audioFormat = 2
                                val bufferSizeInBytes =
                                    channelCount * 88200 / 100 * 8
                                val audioTrack = AudioTrack(
                                    3,
                                    sampleRateInHz,
                                    channelConfig,
                                    audioFormat,
                                    bufferSizeInBytes,
                                    1
                                )
                                try {
                                    audioTrack.play()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                (messageHandler as AudioTrackSink).audioTrack = audioTrack
                                urlClickListener!!.audioSink = messageHandler as AudioTrackSink
                                if (urlClickListener!!.autoStart) {
                                    val thread =
                                        CallThread(urlClickListener!!, 1)
                                    thread.name = urlClickListener!!.threadName
                                    thread.start()
                                }
                            } else {
                                // This path always runs: the session callback is built around the
                                // new EncoderHost and started right away.
                                val editorRequest = EditorRequest(context)
                                editorRequest.logger = TaggedLogger(
                                    EditorRequest::class.java.simpleName
                                )
                                editorRequest.priority = 1
                                val nodeEditorRequest =
                                    androidx.recyclerview.widget.c_2(4)
                                nodeEditorRequest.b = 0L
                                nodeEditorRequest.c = (editorRequest)
                                context.let{
                                    userDetailOpener= SessionCallback().apply {
                                        logger = TaggedLogger(SessionCallback::class.java.simpleName)
                                        enabled = false
                                        startTimeUs = -1L
                                        stopTimeUs = -1L
                                        host = it
                                        request = (nodeEditorRequest)
                                    };userDetailOpener!!.start()
                                }
                            }
                            // Listeners hear onStart only after the encoder and session exist.
                            context.listeners.forEach{
                                it.onStart()
                            }
                            rotation = 1
                        }else {
                            logger.warn("state error:$rotation")
                        }
                    }
                }
            }
            else-> {
                (something2 as TaskWorker).schedule((something1 as Runnable)).let{
                    DisposableUtils.set(state as DisposableHolder, it)
                }
            }
        }
    }
}
