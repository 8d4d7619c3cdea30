/*
 * Runs one of several deferred jobs chosen by the integer kind fixed at construction, reading that
 * job's arguments from three untyped slots that run() casts to the types the kind expects. Kind 0
 * draws a texture and presents it on an EGL surface. Kind 6 ends a call on a live fragment. Kind
 * 10 starts a camera's video pipeline under the pipeline's own lock. Any other kind, including the
 * 8 set by the no-argument constructor, does nothing.
 */
package app.video

import android.media.AudioTrack
import android.opengl.EGL14
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.text.TextUtils
import com.obnotro.livchat.module.camera.CameraActivity
import com.obnotro.livchat.module.live.fragment.BaseLiveFragment
import app.web.TaggedLogger
import audio.AudioTrackSink
import call.VideoCallStatus
import camera.preview.CameraRenderer
import gl.framebuffer.TextureSource
import egl.GlProgram

/** Runnable whose work is chosen by [any]; the other three slots hold that work's arguments. */
class PendingTask : Runnable{
    /**
     * Kind read by run(); only 0, 6 and 10 do work, and every other value falls through to the
     * empty else branch.
     */
    val any: Int
    var state: Any? = null
    var something1: Any? = null
    var something2: Any? = null

    constructor() {
        this.any = 8
    }

    /**
     * Parameter names do not match the fields: the Int named state becomes the kind, and the
     * argument named any goes to the state slot, so PendingTask(x, y, z, 6) sets something2=x,
     * state=y, something1=z and any=6.
     */
    constructor(something2: Any?, any: Any?, something1: Any?, state: Int) {
        this.any = state
        this.something2 = something2
        this.state = any
        this.something1 = something1
    }

    /**
     * Here the first argument goes to state, unlike the constructor above where it goes to
     * something2; the Boolean is never read and only keeps the two signatures apart.
     */
    constructor(any: Any?, something1: Any?, something2: Any?, state: Int, what: Boolean) {
        this.any = state
        this.state = any
        this.something1 = something1
        this.something2 = something2
    }

    /**
     * Each branch casts the slots without checks, so a slot holding the wrong type for its kind
     * throws ClassCastException on the thread running this task.
     */
    override fun run() {
        when(any) {
            0->{
                (something2 as VideoSessionState).run {
                    // The texture from state is bound to unit 0 before draw so that the draw
                    // samples it.
                    pendingDownload.bindTexture(0, state as TextureSource);
                    pendingDownload.draw(settingsStore)
                    val eGLEnv = (something1 as GlProgram).eglEnv
                    // The swap must follow the draw; it presents the frame on the display and
                    // surface of the GlProgram's EGL environment in something1.
                    EGL14.eglSwapBuffers(eGLEnv.eglDisplay, eGLEnv.eglSurface)
                }
            }
            6->{
                (something2 as BaseLiveFragment).let{
                    it.fillCallParams()
                    // state may be null and is passed through unchanged; something1 must hold a
                    // VideoCallStatus.
                    it.onCallEnded(state as String?, something1 as VideoCallStatus)
                    it.releaseCall()
                }
            }
            10-> {
                val cameraRenderer = something2 as CameraRenderer
                // Unqualified names inside this block resolve on the pipeline, so the activity,
                // encoder and rotation written here belong to that pipeline object.
                cameraRenderer.videoPipeline.run{
                    cameraActivity = state as CameraActivity
                    val roomId = something1 as String
                    // Locking the pipeline makes the rotation check, the setup and the change to 1
                    // one step, so a second task for the same pipeline sees 1 and only logs a
                    // warning.
                    synchronized(this) {
                        if (rotation == 3){
                            // The host is built first because the encoder constructor and the
                            // listeners below both take it.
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
                                    firstPresentationUs = -1L
                                    lock = TaggedLogger(AudioTrackSink::class.java.simpleName)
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
                                // This path schedules an editor request at time 0 with priority 1,
                                // wraps it in a SessionCallback bound to the host, and starts that
                                // callback.
                                val editorRequest = EditorRequest(context)
                                editorRequest.logger = TaggedLogger(
                                    EditorRequest::class.java.simpleName
                                )
                                editorRequest.priority = 1
                                val nodeEditorRequest =
                                    EditorRequest.Scheduled()
                                nodeEditorRequest.timeUs = 0L
                                nodeEditorRequest.request = (editorRequest)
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
                            // Listeners are told about the start only after the session has been
                            // started, and still under the lock.
                            context.listeners.forEach{
                                it.onStart()
                            }
                            // Rotation 1 marks the pipeline as started, so any later start task
                            // falls into the warning branch.
                            rotation = 1
                        }else {
                            logger.warn("state error:$rotation")
                        }
                    }
                }
            }
            else -> {
                // The other kinds are library code (PendingTaskLibraryKinds.kt).
            }
        }
    }
}
