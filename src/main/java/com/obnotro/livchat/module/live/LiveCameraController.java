/*
 * Shared controller (INSTANCE) for the local camera preview pipeline. It holds an EglBase, a local
 * SurfaceViewRenderer, and a SnapshotVideoFilter installed as Camera1Capturer's global frame
 * filter. It also holds a static capturer attached through CallMediaManager. attachLocalView calls
 * initCamera, which builds any missing piece and then startCapture, and moves the local renderer
 * into the given ViewGroup. release tears those pieces down, but only while the local renderer has
 * no parent. Teardown can be queued on the main-thread handler as messages 1002 and 1003.
 * initRtcClient builds a remote renderer, a GL filter chain and a CallSession on the same EglBase.
 */
package com.obnotro.livchat.module.live;

import android.content.SharedPreferences;
import android.hardware.Camera;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import app.rtc.call.CallSession;

import com.torletor.apprtc.CallMediaManager;
import com.torletor.apprtc.CallStats;
import com.torletor.apprtc.CameraCapturerFactory;
import com.obnotro.livchat.App;
import com.obnotro.livchat.module.live.fragment.BaseLiveFragment;
import com.obnotro.livchat.module.live.fragment.VideoCallFragment;
import com.obnotro.livchat.module.notify.ErrorNotifier;
import com.obnotro.livchat.utility.MediaPlayerHelper;

import app.config.ConfigurationPreferences;
import app.config2.PermissionGroups;
import app.content.TaskDispatcher;
import app.nortarex.GlFilter;
import nortarex.GlFilterGroup;
import app.web.TaggedLogger;
import com.obnotro.livchat.utility.PermissionUtils;
import prefs.PrefsHolder;

import java.util.ArrayList;
import java.util.LinkedList;

import org.webrtc.Camera1Capturer;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.Loggable;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;

public final class LiveCameraController implements RendererCommon.RendererEvents, Handler.Callback {
    public static final LiveCameraController INSTANCE = new LiveCameraController();
    /**
     * Static and shared; null means the next startCapture creates and attaches a new capturer.
     */
    public static CameraVideoCapturer capturer = null;
    public Camera.CameraInfo[] cameraInfos;
    /**
     * Index of the last front-facing camera found by initCamera, or 0 when there is none.
     */
    public int cameraIndex;
    /**
     * Guarded by synchronizing on the list itself.
     */
    public final ArrayList<VideoCallFragment> fragmentListeners = new ArrayList<>();
    /**
     * Runs on the main looper with this object as its callback, so handleMessage executes on the
     * main thread.
     */
    public final Handler handler = new Handler(App.instance.getMainLooper(), this);
    public volatile EglBase eglBase = null;
    public SurfaceViewRenderer localRenderer = null;
    public SnapshotVideoFilter videoFilter = null;
    public CallSession rtcClient = null;
    public SurfaceViewRenderer remoteRenderer = null;
    public boolean started = false;
    public final LinkedList<VideoCallFragment> pendingTasks = new LinkedList<>();
    public final ArrayList<BaseLiveFragment> pendingItems = new ArrayList<>();
    public final Object lock = new Object();
    /**
     * Read when the object is created; requestSnapshot falls back to the "chat_sdk_prefs" file if
     * this is null.
     */
    public SharedPreferences prefs = PrefsHolder.instance.getPreferences();

    public Loggable logger = null;
    public final WebRtcLogForwarder sinkListener = new WebRtcLogForwarder(this);
    public final ListenerNotifier filterListener = new ListenerNotifier(this);
    /**
     * Sink added to the video track that forwards frames to the local renderer; release clears its
     * target.
     */
    public final CallStats rendererSink = new CallStats();
    public final LiveFirstFrameForwarder peerEventsListener = new LiveFirstFrameForwarder(this);

    @Override
    public final boolean handleMessage(Message message) {
        // 1002 calls release directly, and release does nothing while the preview is attached.
        // 1003 first detaches an attached renderer, then releases. Both messages are always
        // reported as handled.
        switch (message.what) {
            case 1002:
                release();
                break;
            case 1003:
                if (this.localRenderer != null && this.localRenderer.getParent() != null) {
                    ((ViewGroup) this.localRenderer.getParent()).removeView(this.localRenderer);
                    release();
                    break;
                }
                break;
        }
        return true;
    }

    /**
     * Skips everything while the local renderer sits in a view, so a visible preview is never torn
     * down.
     */
    public final synchronized void release() {
        if (this.localRenderer == null || this.localRenderer.getParent() == null) {
            if (capturer != null) {
                CallMediaManager mediaManager = CallMediaManager.instance;
                // A failing dispose prints its stack trace and ends this block, but the capturer
                // and the rest are still released.
                try {
                    if (mediaManager.videoSource != null) {
                        mediaManager.videoSource.dispose();
                        mediaManager.videoSource = null;
                    }
                    if (mediaManager.mediaSource != null) {
                        mediaManager.mediaSource.dispose();
                        mediaManager.mediaSource = null;
                    }
                    if (mediaManager.track != null) {
                        mediaManager.track.dispose();
                        mediaManager.track = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The capturer is cleared at once, so the next startCapture builds a new one. The
                // old one is stopped and disposed off the main thread.
                final CameraVideoCapturer released = LiveCameraController.capturer;
                LiveCameraController.capturer = null;
                app.rx.RxUtils.subscribeOnIo(new SourceEmitter((io.reactivex.ObservableOnSubscribe) emitter -> {
                    if (released != null) {
                        released.stopCapture();
                        released.dispose();
                    }
                    emitter.onComplete();
                }, 4));
            }
            // Unhooking the listener and clearing the global filter stops Camera1Capturer from
            // passing frames into the dropped filter.
            if (this.videoFilter != null) {
                this.videoFilter.frameListener = null;
                this.videoFilter = null;
                Camera1Capturer.setVideoFrameFilter(null);
            }
            if (this.localRenderer != null) {
                // Released off the main thread; the field is cleared at once, so the next
                // initCamera creates a new renderer.
                app.rx.RxUtils.subscribeOnIo(new SourceEmitter(new RendererReleaser(this.localRenderer, 1), 4));
                this.localRenderer = null;
            }
            if (this.eglBase != null) {
                this.eglBase.release();
                this.eglBase = null;
            }
            if (this.rendererSink != null) {
                this.rendererSink.setTarget(null);
            }
        }
    }

    /**
     * Does nothing before initCamera or after release, because there is no filter then.
     */
    public final void requestSnapshot(String tag, String extra) {
        if (this.videoFilter != null) {
            if (this.prefs == null) {
                this.prefs = App.instance.getSharedPreferences("chat_sdk_prefs", 0);
            }
            int quality;
            // Quality comes from remote config when "main_monitor_status" is "on". Otherwise it
            // comes from the "report_monitor_quality" preference with default "50". A stored value
            // such as "high" fails to parse and falls back to 50.
            if ("on".equals(ConfigurationPreferences.getInstance().readString("main_monitor_status"))) {
                quality = ConfigurationPreferences.getInstance().readInt("main_monitor_quality");
            } else {
                try {
                    quality = Integer.valueOf(this.prefs.getString("report_monitor_quality", "50"));
                } catch (Exception e) {
                    e.printStackTrace();
                    quality = 50;
                }
            }
            SnapshotVideoFilter filter = this.videoFilter;
            MediaPlayerHelper request = new MediaPlayerHelper();
            request.owner = this;
            request.state = quality;
            request.source = tag;
            request.payload = extra;
            // Replaces any earlier request still held by the filter.
            filter.snapshotTarget = request;
        }
    }

    /**
     * Each piece is built only if missing, and startCapture runs on every call. Repeated calls are
     * therefore cheap and never rebuild a live pipeline.
     */
    public final synchronized void initCamera() {
        if (this.eglBase == null) {
            this.eglBase = org.webrtc.EglBase.create();
        }
        if (this.localRenderer == null) {
            CallMediaManager.instance.initialize(App.instance, this.eglBase.getEglBaseContext(), this.sinkListener);
            try {
                // With no cameras the array is empty; indexing it below throws, the catch prints
                // it, and cameraIndex stays 0.
                this.cameraInfos = new Camera.CameraInfo[Camera.getNumberOfCameras()];
                this.cameraIndex = 0;
                // Keeps the last front-facing match (facing 1 is CAMERA_FACING_FRONT). For
                // example, cameras back, front, front give index 2.
                for (int i = 0; i < this.cameraInfos.length; i++) {
                    this.cameraInfos[i] = new Camera.CameraInfo();
                    Camera.getCameraInfo(i, this.cameraInfos[i]);
                    if (this.cameraInfos[i].facing == 1) {
                        this.cameraIndex = i;
                    }
                }
                int i2 = this.cameraInfos[this.cameraIndex].orientation;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (this.localRenderer == null) {
                this.localRenderer = new SurfaceViewRenderer(App.instance);
                this.localRenderer.setEnableHardwareScaler(false);
                this.localRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                this.localRenderer.setMirror(true);
            }
            // This object receives the renderer events; its callbacks below are empty.
            this.localRenderer.init(this.eglBase.getEglBaseContext(), this);
        }
        if (this.videoFilter == null) {
            this.videoFilter = new SnapshotVideoFilter();
            this.videoFilter.renderer = new TaggedLogger(SnapshotVideoFilter.class.getSimpleName());
            this.videoFilter.snapshotTarget = null;
            this.videoFilter.mirrored = false;
            this.videoFilter.rotation = 270;
            // Uses the chosen camera's orientation when cameraIndex lies within 0 to length-1,
            // else 0. For example, a null cameraInfos gives rotation 0.
            this.videoFilter.rotation = (this.cameraInfos == null || this.cameraIndex < 0 || this.cameraIndex > this.cameraInfos.length + -1) ? 0 : this.cameraInfos[this.cameraIndex].orientation;
            ConfigurationPreferences.getInstance().readString("selected_filter_path");
            // The filter is global to Camera1Capturer, so it affects every capturer of that type
            // until release resets it.
            Camera1Capturer.setVideoFrameFilter(this.videoFilter);
            this.videoFilter.frameListener = this.filterListener;
        }
        // startCapture does nothing if a capturer already exists or camera permission is missing.
        startCapture();
    }

    /**
     * Not synchronized, and eglBase is read as it stands. The remote renderer is initialized only
     * when the session holds a non-null EglBase.
     */
    public final void initRtcClient() {
        this.remoteRenderer = new SurfaceViewRenderer(App.instance);
        this.remoteRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        LiveSessionBase liveSession = new LiveSessionBase();
        GlFilter createFilter = new GlFilter();
        GlFilterGroup group = new GlFilterGroup();
        // Two-pass blur, one pass per filter. Each pass samples five taps at offsets 0, ±1.407333
        // and ±3.294215 texels. The weights are 0.204164 + 2×0.304005 + 2×0.093913, which sum to
        // 1.0, so brightness is kept.
        GlFilter glFilter = new GlFilter("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nuniform float texelWidthOffset;\nuniform float texelHeightOffset;\n \nvarying vec2 blurCoordinates[5];\n \nvoid main()\n{\n\tgl_Position = position;\n \n\tvec2 singleStepOffset = vec2(texelWidthOffset, texelHeightOffset);\n\tblurCoordinates[0] = inputTextureCoordinate.xy;\n\tblurCoordinates[1] = inputTextureCoordinate.xy + singleStepOffset * 1.407333;\n\tblurCoordinates[2] = inputTextureCoordinate.xy - singleStepOffset * 1.407333;\n\tblurCoordinates[3] = inputTextureCoordinate.xy + singleStepOffset * 3.294215;\n\tblurCoordinates[4] = inputTextureCoordinate.xy - singleStepOffset * 3.294215;\n}\n", "uniform sampler2D inputImageTexture;\nuniform highp float texelWidthOffset;\nuniform highp float texelHeightOffset;\n \nvarying highp vec2 blurCoordinates[5];\n \nvoid main()\n{\n\tlowp vec4 sum = vec4(0.0);\n\tsum += texture2D(inputImageTexture, blurCoordinates[0]) * 0.204164;\n\tsum += texture2D(inputImageTexture, blurCoordinates[1]) * 0.304005;\n\tsum += texture2D(inputImageTexture, blurCoordinates[2]) * 0.304005;\n\tsum += texture2D(inputImageTexture, blurCoordinates[3]) * 0.093913;\n\tsum += texture2D(inputImageTexture, blurCoordinates[4]) * 0.093913;\n\tgl_FragColor = sum;\n}\n");
        group.firstFilter = glFilter;
        glFilter.name = "FirstPass";
        GlFilter glFilter2 = new GlFilter("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nuniform float texelWidthOffset;\nuniform float texelHeightOffset;\n \nvarying vec2 blurCoordinates[5];\n \nvoid main()\n{\n\tgl_Position = position;\n \n\tvec2 singleStepOffset = vec2(texelWidthOffset, texelHeightOffset);\n\tblurCoordinates[0] = inputTextureCoordinate.xy;\n\tblurCoordinates[1] = inputTextureCoordinate.xy + singleStepOffset * 1.407333;\n\tblurCoordinates[2] = inputTextureCoordinate.xy - singleStepOffset * 1.407333;\n\tblurCoordinates[3] = inputTextureCoordinate.xy + singleStepOffset * 3.294215;\n\tblurCoordinates[4] = inputTextureCoordinate.xy - singleStepOffset * 3.294215;\n}\n", "uniform sampler2D inputImageTexture;\nuniform highp float texelWidthOffset;\nuniform highp float texelHeightOffset;\n \nvarying highp vec2 blurCoordinates[5];\n \nvoid main()\n{\n\tlowp vec4 sum = vec4(0.0);\n\tsum += texture2D(inputImageTexture, blurCoordinates[0]) * 0.204164;\n\tsum += texture2D(inputImageTexture, blurCoordinates[1]) * 0.304005;\n\tsum += texture2D(inputImageTexture, blurCoordinates[2]) * 0.304005;\n\tsum += texture2D(inputImageTexture, blurCoordinates[3]) * 0.093913;\n\tsum += texture2D(inputImageTexture, blurCoordinates[4]) * 0.093913;\n\tgl_FragColor = sum;\n}\n");
        group.secondFilter = glFilter2;
        glFilter2.name = "SecondPass";
        // Makes the second pass a target of the first, chaining the two blur stages.
        glFilter.targets.put(glFilter2, 0);
        group.addFilter(glFilter);
        group.blurSize = 1.0f;
        TextureMatrixFilter textureMatrixFilter = new TextureMatrixFilter("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\n\nuniform mat4 textureMatrix;\n\nvoid main() {\n    gl_Position = position;\n    textureCoordinate = (textureMatrix * inputTextureCoordinate).xy;\n}\n", "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}", 0);
        textureMatrixFilter.textureMatrix = new float[16];
        // An identity matrix leaves texture coordinates unchanged.
        Matrix.setIdentityM(textureMatrixFilter.textureMatrix, 0);
        // 36197 is GL_TEXTURE_EXTERNAL_OES
        if (createFilter.textureTargets[0] != 36197) {
            createFilter.textureTargets[0] = 36197;
            createFilter.dirty = true;
        }
        // The values that remain are blurSize 20 with the group disabled, so the blur is
        // configured but off.
        group.blurSize = 20.0f;
        group.enabled = false;
        liveSession.attachFilters(createFilter, group, textureMatrixFilter);
        group.enabled = false;
        liveSession.ready = true;
        this.rtcClient = new CallSession(App.instance, this.eglBase);
        this.rtcClient.liveListener = this.peerEventsListener;
        this.rtcClient.state = app.rtc.call.CallState.IDLE;
        CallSession callSession = this.rtcClient;
        callSession.connected = false;
        callSession.statsReporter = new TaskDispatcher(new ErrorNotifier(13), 8);
        // A failed remote renderer init is printed, and the stats sink is still pointed at the
        // renderer and registered.
        if (this.remoteRenderer != null && callSession.eglBase != null) {
            try {
                this.remoteRenderer.init(callSession.eglBase.getEglBaseContext(), callSession);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SurfaceViewRenderer remoteRenderer = this.remoteRenderer;
            CallStats callStats = callSession.pendingStats;
            callStats.setTarget(remoteRenderer);
            callSession.candidates.add(callStats);
        }
    }

    /**
     * A null group does nothing. Otherwise pending 1002 and 1003 messages are cancelled first, so
     * a queued teardown cannot detach or release the renderer being attached here.
     */
    public final void attachLocalView(final ViewGroup viewGroup, final boolean mediaOverlay) {
        if (viewGroup != null) {
            if (this.handler.hasMessages(1002)) {
                this.handler.removeMessages(1002);
            }
            if (this.handler.hasMessages(1003)) {
                this.handler.removeMessages(1003);
            }
            initCamera();
            if (this.localRenderer != null) {
                // A View may have only one parent; addView would throw IllegalStateException if
                // the renderer were still attached elsewhere.
                if (this.localRenderer.getParent() != null) {
                    ((ViewGroup) this.localRenderer.getParent()).removeView(this.localRenderer);
                }
                this.localRenderer.setZOrderMediaOverlay(mediaOverlay);
                // The renderer is created with hardware scaling off; it is turned on only once
                // attached.
                this.localRenderer.setEnableHardwareScaler(true);
                // -1 is MATCH_PARENT for both width and height.
                viewGroup.addView(this.localRenderer, new ViewGroup.LayoutParams(-1, -1));
            }
        }
    }

    /**
     * Does nothing until initRtcClient has created the remote renderer.
     */
    public final void attachRemoteView(final ViewGroup viewGroup, final boolean mediaOverlay) {
        if (viewGroup != null && this.remoteRenderer != null) {
            if (this.remoteRenderer.getParent() != null) {
                ((ViewGroup) this.remoteRenderer.getParent()).removeView(this.remoteRenderer);
            }
            this.remoteRenderer.setZOrderMediaOverlay(mediaOverlay);
            viewGroup.addView(this.remoteRenderer, new ViewGroup.LayoutParams(-1, -1));
        }
    }

    public final void removeFragmentListener(VideoCallFragment videoCallFragment) {
        synchronized (this.fragmentListeners) {
            this.fragmentListeners.remove(videoCallFragment);
        }
    }

    /**
     * Restarts capture only while initCamera's pieces all exist; after release it does nothing.
     */
    public final synchronized void ensureCapture() {
        if (this.eglBase != null && this.localRenderer != null && this.videoFilter != null) {
            startCapture();
        }
    }

    /**
     * Without camera permission nothing happens. Exceptions from creating or attaching the
     * capturer are printed and swallowed.
     */
    public final void startCapture() {
        if (PermissionUtils.hasPermissions(App.instance, PermissionGroups.cameraPermissions)) {
            try {
                if (capturer == null) {
                    capturer = CameraCapturerFactory.createCapturer();
                    CallMediaManager mediaManager = CallMediaManager.instance;
                    mediaManager.attachCapturer(capturer, App.instance, this.eglBase);
                    // The sink must target the local renderer before it is added, so the first
                    // captured frames reach the preview.
                    this.rendererSink.setTarget(this.localRenderer);
                    mediaManager.videoTrack.addSink(this.rendererSink);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both renderer event callbacks are empty.
     */
    @Override
    public final void onFirstFrameRendered() {
    }

    @Override
    public final void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
    }
}
