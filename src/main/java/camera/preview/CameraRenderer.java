/*
 * Renders an Android camera preview through OpenGL ES. Camera byte frames and SurfaceTexture
 * updates meet in drawFrame on the GL render thread. There the external OES image passes through
 * an input filter, then the beauty and effect chain or a pass-through, then optional bitmap
 * capture or video encoding, and finally reaches the screen viewport. onPreviewFrame and
 * onFrameAvailable synchronize on the instance and share pendingFrame, frameAvailable and
 * firstFrameSeen, so a render is requested only once a byte buffer and a texture frame both exist.
 * Camera start and stop go through runState under stateLock, with work posted to a dedicated
 * handler thread or the render thread.
 */
package camera.preview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;


import androidx.collection.ArrayMap;
import java.util.Map;

import com.obnotro.livchat.module.camera.CameraActivity;
import com.obnotro.livchat.module.camera.CameraConfig;
import com.obnotro.livchat.module.camera.CameraPreviewActivity;
import com.obnotro.livchat.module.camera.ImageCropActivity;
import com.obnotro.livchat.utility.MultiTypeHandler;

import gl.GlMatrixUtil;
import egl.GlProgram;
import egl.GlRenderer;

import app.nortarex.BeautyColorFilter;
import app.nortarex.CurveBeautyFilter;
import app.nortarex.FilterChain;
import app.nortarex.GaussianBlurFilter;
import app.nortarex.GlFilter;
import app.nortarex.LutFilter;
import app.nortarex.RadialBlurFilter;
import filter.ShaderFilter;
import app.nortarex.SkinBeautyFilter;

import handlers.ErrorHandler;

import app.web.TaggedLogger;

import gl.framebuffer.TextureFramebuffer;
import gl.framebuffer.TextureHandle;
import gl.framebuffer.TextureSource;
import gl.framebuffer.Viewport;

import app.video.PendingTask;
import app.video.VideoSessionState;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;

/**
 * The SurfaceHolder callback is registered in the constructor and the SurfaceTexture frame
 * listener in onSurfaceCreated, so surface lifecycle events and frame arrivals both route into
 * this one object.
 */
public final class CameraRenderer implements Camera.PreviewCallback, SurfaceTexture.OnFrameAvailableListener, GlRenderer, SurfaceHolder.Callback {
    public final TaggedLogger logger = new TaggedLogger(CameraRenderer.class.getSimpleName());
    public final TaggedLogger traceLogger;
    public final SurfaceView surfaceView;
    public final CameraConfig cameraConfig;

    // Viewport tracking
    public final Viewport viewport = new Viewport(0, 0);
    /**
     * Set only by onSurfaceSizeChanged and read by updateLayout, which divides by a width derived
     * from them, so they must be nonzero before a layout is computed.
     */
    public int surfaceWidth;
    public int surfaceHeight;

    // Filter path: oes texture -> image or oes filter -> [filterChain or passThrough] -> toScreen
    // filterChain order set by setFilters(): [beautyFilter, beautyColorFilter, cropFilter, blur, darkCorner, circleFilter]
    public final FilterChain filterChain = new FilterChain();
    /**
     * Used only when imageFilter is disabled, to copy the OES texture into previewFramebuffer so
     * that later filters always read a regular 2D texture.
     */
    public final GlFilter oesFilter;
    public final LutFilter imageFilter = new LutFilter();
    public final CurveBeautyFilter beautyFilter;
    public final BeautyColorFilter beautyColorFilter;
    /**
     * Its vertex buffer is rebuilt by updateLayout, and it is enabled only when the computed
     * vertical offset is nonzero.
     */
    public final GlFilter cropFilter;
    public final GlFilter passThroughFilter;
    /**
     * Draws the final output framebuffer into the viewport; its texture coordinates come from a
     * flipped coordinate set built once in the constructor.
     */
    public final GlFilter toScreenFilter = new GlFilter();
    public final ShaderFilter circleFilter;

    // Render thread
    public final GlProgram renderThread;
    /**
     * Camera open work posted by startCamera runs on this thread's looper, keeping camera setup
     * off both the caller and the GL thread.
     */
    public HandlerThread cameraThread;
    public Handler cameraHandler;

    // Video pipeline
    public final VideoSessionState videoPipeline;

    // Camera state
    public final LinkedList<Runnable> pendingTasks = new LinkedList<>();
    /**
     * Guards runState transitions. It is also the monitor that onSurfaceCreated notifies once GL
     * objects exist. stopCamera takes this lock before the instance monitor, so any code that
     * needs both must take them in that order.
     */
    public final Object stateLock = new Object();
    public Camera camera;
    public Camera.Parameters cameraParameters;
    /**
     * 0 means idle; startCamera moves it to 1 only from 0, and stopCamera resets it to 0.
     */
    public volatile int runState;

    // Frame buffer for camera callbacks
    public byte[] pendingFrame;
    /**
     * Set by onFrameAvailable and cleared by drawFrame after updateTexImage; read and written
     * under the instance monitor.
     */
    public boolean frameAvailable;

    // Texture framebuffers
    public TextureFramebuffer previewFramebuffer;
    /**
     * Recreated by updateLayout whenever the computed output size changes, and shared by the
     * filter chain, capture, video encoding and the screen pass.
     */
    public TextureFramebuffer outputFramebuffer;
    public FloatBuffer pixelBuffer;

    // OES textures
    public TextureHandle oesTexture;
    public SurfaceTexture surfaceTexture;
    public boolean needsRedraw;
    /**
     * Makes onSurfaceCreated's allocation of framebuffers, filters and the OES texture happen only
     * once, even if the surface is created again.
     */
    public boolean glInitialized;
    /**
     * Stays false until the first SurfaceTexture frame. Until then onPreviewFrame stores buffers
     * without requesting a render, because there would be no texture image to draw.
     */
    public boolean firstFrameSeen;

    // Performance tracking
    public long lastFrameTime;
    /**
     * 0 means timing stats are either not yet scheduled or already taken; otherwise it holds an
     * uptime in milliseconds after which one sample is recorded.
     */
    public long statsDeadline;

    // Bitmap capture
    public CameraActivity activity;

    /**
     * Builds every filter on the calling thread without touching GL, because GL initialisation
     * waits for onSurfaceCreated on the render thread. It ends by starting the camera handler
     * thread.
     */
    public CameraRenderer(SurfaceView surfaceView) {
        super();
        GlFilter emptyFilter = new GlFilter();
        this.surfaceView = surfaceView;
        surfaceView.getHolder().addCallback(this);
        // The render GlProgram shares no EGL context and calls back into this object for surface
        // creation, size changes and frame drawing.
        this.renderThread = new GlProgram(EGL14.EGL_NO_CONTEXT, 0);
        this.renderThread.renderer = this;
        this.filterChain.name = "Filter";
        this.imageFilter.name = "ImageFilter";
        emptyFilter.name = "EmptyFilter";
        this.toScreenFilter.name = "ToScreenFilter";
        float[] coords = GlMatrixUtil.getCoords(0, false, true);
        // Four bytes per float in native byte order, as GL vertex attribute arrays require.
        FloatBuffer toScreenBuffer = ByteBuffer.allocateDirect(coords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        toScreenBuffer.put(coords);
        this.toScreenFilter.setVertexBuffer(toScreenBuffer);
        this.traceLogger = new TaggedLogger(CameraRenderer.class.getSimpleName());
        this.lastFrameTime = 0;
        this.statsDeadline = 0;
        this.cameraThread = null;
        this.cameraHandler = null;
        this.cameraConfig = CameraConfig.getInstance();
        this.pendingFrame = null;
        this.previewFramebuffer = null;
        this.oesTexture = null;
        this.surfaceTexture = null;
        this.frameAvailable = false;
        this.oesFilter = new GlFilter();

        // The soften shader reads the original colour and the green channel of a blurred copy from
        // the seventh sampler. It runs the difference and the blur value through curve lookups in
        // samplers two to five to build a smoothed colour, blends it with the original by
        // mBeautyLevel, and finally maps each channel through the curve in sampler six.
        CurveBeautyFilter softenFilter = new CurveBeautyFilter("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", "precision lowp float;\nuniform sampler2D inputImageTexture;\nuniform sampler2D inputImageTexture2;\nuniform sampler2D inputImageTexture3;\nuniform sampler2D inputImageTexture4;\nuniform sampler2D inputImageTexture5;\nuniform sampler2D inputImageTexture6;\nuniform sampler2D inputImageTexture7;\nuniform lowp float mBeautyLevel;\nvarying lowp vec2 textureCoordinate;\n\nvoid main() {\n    vec3 centralColor = texture2D(inputImageTexture, textureCoordinate).rgb;\n    float blur = texture2D(inputImageTexture7, textureCoordinate).g;\n\n    float sample = texture2D(inputImageTexture2, vec2((centralColor.g - blur + 1.0) / 2.0, 0.5)).g;\n\n    float aa = texture2D(inputImageTexture3, vec2(blur, 0.5)).g;\n    vec3 smoothColor = centralColor * (aa + 1.0) - vec3(sample) * aa;\n    smoothColor = clamp(smoothColor,vec3(0.0),vec3(1.0));\n    smoothColor = mix(centralColor, smoothColor, texture2D(inputImageTexture4, vec2(centralColor.g, 0.5)).g);\n    smoothColor = mix(centralColor, smoothColor, texture2D(inputImageTexture5, vec2(centralColor.g, 0.5)).g);\n\n    smoothColor = mix(centralColor, smoothColor, mBeautyLevel);\n\n    gl_FragColor = vec4(texture2D(inputImageTexture6, vec2(smoothColor.r, 0.5)).r, texture2D(inputImageTexture6, vec2(smoothColor.g, 0.5)).r, texture2D(inputImageTexture6, vec2(smoothColor.b, 0.5)).r, 1.0);\n}\n");
        // Zero makes the final mix return the centre colour unchanged until setBeautyParam raises
        // it.
        softenFilter.beautyLevel = 0.0F;
        GlFilter downSampler = softenFilter.curveFilter = new GlFilter();
        GaussianBlurFilter blurX = new GaussianBlurFilter();
        softenFilter.horizontalBlur = blurX;
        GaussianBlurFilter blurY = new GaussianBlurFilter();
        softenFilter.verticalBlur = blurY;
        blurX.name = "BlurX";
        // The two Gaussian passes blur along one axis each, by 0.8 horizontally and then 0.8
        // vertically; update() runs after the offsets are set so it sees the new values.
        blurX.offsetX = 0.8F;
        blurX.offsetY = 0.0F;
        blurX.update();
        blurY.name = "BlurY";
        blurY.offsetX = 0.0F;
        blurY.offsetY = 0.8F;
        blurY.update();
        downSampler.name = "DownSampler";
        this.beautyFilter = softenFilter;

        BeautyColorFilter colorFilter = new BeautyColorFilter();
        // The skin shader applies whitening, redden and pinking in that order, skipping each stage
        // whose uniform is exactly zero and clamping to [0,1] after each stage that runs.
        SkinBeautyFilter skinFilter = new SkinBeautyFilter("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", "precision highp float;\nvarying mediump vec2 textureCoordinate;\nuniform sampler2D inputImageTexture;\n\nuniform float redden;\nuniform float whitening;\nuniform float pinking;\nconst vec3 lumCoeff = vec3(0.2125, 0.7154, 0.0721);\nconst vec3 rgbCoeff = vec3(0.299, 0.587, 0.114);\n\nfloat BlendSoftLightf(float base, float blend) {\n    return ((blend < 0.5) ? (2.0 * base * blend + base * base * (1.0 - 2.0 * blend)) : (sqrt(base) * (2.0 * blend - 1.0) + 2.0 * base * (1.0 - blend)));\n}\n\nfloat BlendScreenf(float base, float blend) {\n    return (1.0 - ((1.0 - base) * (1.0 - blend)));\n}\n\nvec3 BlendSoftLight(vec3 base, vec3 blend) {\n    return vec3(BlendSoftLightf(base.r, blend.r), BlendSoftLightf(base.g, blend.g), BlendSoftLightf(base.b, blend.b));\n}\n\nvec3 BlendScreen(vec3 base, vec3 blend) {\n    return vec3(BlendScreenf(base.r, blend.r), BlendScreenf(base.g, blend.g), BlendScreenf(base.b, blend.b));\n}\nvec3 SkinWhitening(vec3 inputColor)\n{\n    vec3 outputColor = inputColor.rgb;\n    outputColor = BlendScreen(outputColor, inputColor.rgb);\n    float gray = dot(rgbCoeff, inputColor.rgb);\n    outputColor = mix(inputColor.rgb, outputColor, whitening * gray);\n    return outputColor;\n}\n\nvec3 SkinPinking(vec3 inputColor)\n{\n    vec3 pinkColor = vec3(0.705, 0.784, 0.882);\n    vec3 outputColor = inputColor.rgb;\n    outputColor = BlendSoftLight(outputColor, pinkColor);\n    float gray = dot(rgbCoeff, inputColor.rgb);\n    outputColor = mix(inputColor.rgb, outputColor, pinking * gray);\n    return outputColor;\n}\n\nvec3 SkinRedden(vec3 inputColor)\n{\n    vec3 outputColor;\n    outputColor = BlendScreen(inputColor, inputColor.rgb);\n    outputColor = mix(inputColor, outputColor, 0.2 * redden);\n    float gray = dot(outputColor, rgbCoeff);\n    outputColor = mix(vec3(gray), outputColor, 1.0 + redden);\n\n    inputColor = outputColor;\n\n    vec3 clearColor = mix(inputColor.rgg, inputColor, 0.5);\n    gray = dot(clearColor, rgbCoeff);\n    outputColor = BlendSoftLight(clearColor, vec3(1.0));\n    outputColor = mix(clearColor, outputColor, gray);\n    outputColor = mix(inputColor.rgb, outputColor, redden * gray);\n    return outputColor;\n}\n\nvoid main(void)\n{\n\n    vec4 vImageColor = texture2D(inputImageTexture, textureCoordinate);\n    \n    vec4 vSoftColor = vImageColor;\n    vSoftColor.a = 1.0;\n\n    if(whitening != 0.0)\n    {\n        vSoftColor.rgb = SkinWhitening(vSoftColor.rgb);\n        vSoftColor.rgb = clamp(vSoftColor.rgb, 0.0, 1.0);\n    }\n\n    if (redden != 0.0)\n    {\n        vSoftColor.rgb = SkinRedden(vSoftColor.rgb);\n        vSoftColor.rgb = clamp(vSoftColor.rgb, 0.0, 1.0);\n    }\n\n    if (pinking != 0.0)\n    {\n        vSoftColor.rgb = SkinPinking(vSoftColor.rgb);\n        vSoftColor.rgb = clamp(vSoftColor.rgb, 0.0, 1.0);\n    }\n\n    gl_FragColor = vSoftColor;\n}");
        skinFilter.whitening = 0.0F;
        skinFilter.redden = 0.0F;
        skinFilter.pinking = 0.0F;
        colorFilter.skinFilter = skinFilter;
        LutFilter lutFilter = new LutFilter();
        colorFilter.colorFilter = lutFilter;
        // Marked dirty with no LUT input or output yet, so the colour filter starts from a state
        // that has to be rebuilt.
        colorFilter.dirty = true;
        colorFilter.lutInput = null;
        colorFilter.lutOutput = null;
        skinFilter.name = "LutGenerator";
        lutFilter.name = "ColorFilter";
        lutFilter.enabled = true;
        // Only the LUT filter is added as a child; the skin filter is kept in a separate field and
        // is adjusted through setBeautyParam.
        colorFilter.addFilter(lutFilter);
        this.beautyColorFilter = colorFilter;

        this.cropFilter = new GlFilter();
        // The radial blur leaves pixels within 0.35 of the texture centre untouched and replaces
        // the rest with a 3x3 weighted average. Its step is blur_strength*10/resolution, so with
        // 0.4 and 720 the horizontal step is 4/720, about 0.0056 in texture units.
        RadialBlurFilter radialBlur = new RadialBlurFilter("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", "precision highp float;\n\nvarying vec2 textureCoordinate;\nuniform sampler2D inputImageTexture;\n\nuniform vec2 resolution;\nuniform float blur_strength;\n\nconst vec2 texture_center = vec2(0.5, 0.5);\nconst float blur_start = 0.35;\n\nvoid main() {\n    if(distance(textureCoordinate, texture_center) < blur_start) {\n        gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n        return;\n    }\n\n    float step_w = blur_strength * 10.0 / resolution.x;\n    float step_h = blur_strength * 10.0 / resolution.y;\n\n    vec2 offset[9];\n    float weight[9];\n\n    offset[0] = vec2(-step_w, -step_h);\n    offset[1] = vec2(0.0, -step_h);\n    offset[2] = vec2(step_w, -step_h);\n\n    offset[3] = vec2(-step_w, 0.0);\n    offset[4] = vec2(0.0, 0.0);\n    offset[5] = vec2(step_w, 0.0);\n\n    offset[6] = vec2(-step_w, step_h);\n    offset[7] = vec2(0.0, step_h);\n    offset[8] = vec2(step_w, step_h);\n\n    weight[0] = 0.0947416;\n    weight[1] = 0.118318;\n    weight[2] = 0.0947416;\n\n    weight[3] = 0.118318;\n    weight[4] = 0.147761;\n    weight[5] = 0.118318;\n\n    weight[6] = 0.0947416;\n    weight[7] = 0.118318;\n    weight[8] = 0.0947416;\n    \n    vec4 fragColor = vec4(0.0, 0.0, 0.0, 0.0);\n\n    for(int i = 0; i < 9; i++){\n        vec2 coord = textureCoordinate + offset[i];\n        fragColor += texture2D(inputImageTexture, coord) * weight[i];\n    }\n\n    gl_FragColor = fragColor;\n}");
        // A fixed resolution rather than the preview size, so the blur step does not follow
        // updateLayout.
        radialBlur.resolution = new PointF(720.0F, 1280.0F);
        radialBlur.blurStrength = 0.4F;
        // Vignette that leaves pixels within 0.25 of the centre untouched and darkens the rest
        // with a smoothstep of the distance left to 1.0, reaching zero intensity at that distance.
        GlFilter darkCorner = new ShaderFilter("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", "precision highp float;\nvarying vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nconst vec2 textureCenter = vec2(0.5, 0.5);const float darkStart = 0.25;const float darkEnd = 1.0; \nvoid main()\n{\n    vec4 imageColor = texture2D(inputImageTexture, textureCoordinate);\n    float dis_center = distance(textureCoordinate, textureCenter);\n    if(dis_center > darkStart) {\n        float intensity = smoothstep(0.0, darkEnd - darkStart, darkEnd - dis_center);\n        gl_FragColor = vec4(imageColor.rgb * intensity, imageColor.a);\n    } else {\n        gl_FragColor = imageColor;\n    }}");
        // Paints opaque white outside radius 0.5 of the texture centre and passes the image
        // through inside it, producing a circular cutout.
        this.circleFilter = new ShaderFilter("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nconst highp vec2 textureCenter = vec2(0.5, 0.5); \nvoid main()\n{\n    if (distance(textureCoordinate, textureCenter) > 0.5){\n        gl_FragColor = vec4(1.0, 1.0, 1.0, 1.0);\n    } else {\n        gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n    }\n}");
        this.passThroughFilter = new GlFilter();

        VideoSessionState videoState = new VideoSessionState();
        videoState.logger = new TaggedLogger(VideoSessionState.class.getSimpleName());
        videoState.imageCache = null;
        GlFilter downloadFilter = videoState.pendingDownload = new GlFilter();
        GlFilter uploadFilter = videoState.pendingUpload = new GlFilter();
        videoState.listener = null;
        // Starts at 3; drawFrame only feeds the encoder when getRotation() and this field both
        // equal 1.
        videoState.rotation = 3;
        uploadFilter.name = "VideoFilter";
        downloadFilter.name = "ToFramebufferFilter";
        this.videoPipeline = videoState;

        this.needsRedraw = false;
        this.glInitialized = false;
        this.firstFrameSeen = false;
        this.runState = 0;
        this.oesFilter.name = "OesImageFilter";
        this.beautyFilter.name = "SoftenFilter";
        this.beautyColorFilter.name = "BeautyColorFilter";
        this.cropFilter.name = "CropFilter";
        radialBlur.name = "BlurFilter";
        // The blur and vignette are built and placed in the chain but start disabled.
        radialBlur.enabled = false;
        darkCorner.name = "DarkCornerFilter";
        darkCorner.enabled = false;
        this.circleFilter.name = "CircleFilter";
        // Only preview mode 4 shows the circular cutout; updateLayout re-evaluates this whenever
        // the layout changes.
        this.circleFilter.enabled = this.cameraConfig.frontCameraId == 4;
        // both input filters sample the external OES texture
        int[] imageTargets = this.imageFilter.textureTargets;
        // 36197 is GL_TEXTURE_EXTERNAL_OES. The target is changed and the filter marked dirty only
        // when it differs, so a filter already set to the external target is not rebuilt.
        if (imageTargets[0] != 36197) {
            imageTargets[0] = 36197;
            this.imageFilter.dirty = true;
        }
        int[] oesTargets = this.oesFilter.textureTargets;
        if (oesTargets[0] != 36197) {
            oesTargets[0] = 36197;
            this.oesFilter.dirty = true;
        }
        // The order fixes the processing sequence: soften, then colour, crop, blur, vignette and
        // circle cutout.
        this.filterChain.setFilters(this.beautyFilter, this.beautyColorFilter, this.cropFilter, radialBlur, darkCorner, this.circleFilter);
        HandlerThread thread = new HandlerThread("CameraThread");
        this.cameraThread = thread;
        thread.start();
        // The handler is bound to the started thread's looper, so startCamera must only run after
        // construction has finished.
        this.cameraHandler = new Handler(thread.getLooper());
    }

    /**
     * Runs queued tasks in FIFO order while holding the list's monitor, so producers that
     * synchronize on the same list block until the whole queue is drained. A task that throws
     * stops the drain and leaves the rest queued.
     */
    public static void drainTasks(LinkedList<Runnable> tasks) {
        synchronized (tasks) {
            while (!tasks.isEmpty()) {
                Runnable task = tasks.poll();
                task.run();
            }
        }
    }

    @Override // egl.GlRenderer
    public final boolean drawFrame() {
        this.traceLogger.getClass();
        SystemClock.uptimeMillis();
        drainTasks(this.pendingTasks);
        byte[] imageData;
        // Taking the buffer and clearing the slot in one critical section keeps onPreviewFrame
        // from handing the same buffer back to the camera twice.
        synchronized (this) {
            if (this.pendingFrame != null) {
                imageData = this.pendingFrame;
                this.pendingFrame = null;
            } else {
                imageData = null;
            }
            if (this.frameAvailable && this.surfaceTexture != null) {
                try {
                    this.surfaceTexture.updateTexImage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.frameAvailable = false;
            }
        }
        if (imageData == null) {
            this.traceLogger.getClass();
            return false;
        }
        if (CameraConfig.getInstance().frontCameraId != 1) {
            // 16384 is GL_COLOR_BUFFER_BIT. The screen is cleared to the white set in
            // onSurfaceCreated for every preview mode except 1, whose layout fills the surface.
            GLES20.glClear(16384);
        }
        TextureSource currentTexture = this.oesTexture;
        if (this.imageFilter.enabled) {
            this.imageFilter.apply(0, currentTexture);
            this.imageFilter.draw(this.previewFramebuffer);
            currentTexture = this.previewFramebuffer;
        }
        long effectStart = SystemClock.uptimeMillis();
        long effectEnd = SystemClock.uptimeMillis();
        synchronized (this) {
            if (this.camera != null) {
                // The byte buffer is returned to the camera only after the input pass, so the
                // camera can reuse it for a later preview frame.
                this.camera.addCallbackBuffer(imageData);
            }
        }
        TextureHandle texture = this.oesTexture;
        // True only when imageFilter was disabled, so exactly one input pass writes
        // previewFramebuffer each frame.
        if (currentTexture == texture) {
            this.oesFilter.apply(0, texture);
            this.oesFilter.draw(this.previewFramebuffer);
            currentTexture = this.previewFramebuffer;
        }
        // Whichever branch runs, the result always ends up in outputFramebuffer, which the
        // capture, encoder and screen steps read.
        if (this.filterChain.isEnabled()) {
            this.filterChain.apply(0, currentTexture);
            this.filterChain.draw(this.outputFramebuffer);
        } else {
            this.passThroughFilter.apply(0, currentTexture);
            this.passThroughFilter.draw(this.outputFramebuffer);
        }
        TextureFramebuffer processedTexture = this.outputFramebuffer;
        // Recorded before the capture block clears activity, so this frame is still excluded from
        // timing stats.
        boolean hasActivity = this.activity != null;
        if (this.activity != null) {
            CameraConfig config = this.cameraConfig;
            int previewWidth = config.previewWidth;
            // Width follows the rotated preview: with orientation 90 and preview 1280x720 the
            // capture is 720 wide. Modes 3 and 4 capture a square of that width, other modes the
            // framebuffer's height.
            int width = (config.orientation % 180 != 0) ? config.previewHeight : previewWidth;
            int previewHeight = config.previewHeight;
            int height = processedTexture.height;
            boolean squareCrop = config.frontCameraId == 3 || config.frontCameraId == 4;
            Bitmap bitmap = GlMatrixUtil.captureBitmap(processedTexture.textureId, width, squareCrop ? width : height, this.pixelBuffer);
            CameraActivity cameraActivity = this.activity;
            ((android.util.LruCache) MultiTypeHandler.getMemoryCache().target).put("camera_bitmap_cache", bitmap);
            if (cameraActivity.isNeedCrop) {
                Uri outputUri = cameraActivity.extraOutput;
                Intent intent = new Intent(cameraActivity, ImageCropActivity.class);
                intent.putExtra("extra_output_uri", outputUri);
                // Request code 4 goes to the crop screen when isNeedCrop is set, with the
                // activity's output URI; otherwise request code 1 goes to the preview screen.
                cameraActivity.startActivityForResult(intent, 4);
            } else {
                Intent intent = new Intent(cameraActivity, CameraPreviewActivity.class);
                intent.putExtra("preview_type", 1);
                cameraActivity.startActivityForResult(intent, 1);
            }
            // Cleared so that only the next drawn frame is captured per request.
            this.activity = null;
        }
        if (this.videoPipeline.getRotation() == 1) {
            VideoSessionState videoState = this.videoPipeline;
            if (videoState.rotation == 1) {
                // The encoder's GlProgram is created lazily on the first recorded frame. It shares
                // the EGL context stored in dialog by onSurfaceCreated and renders into the
                // encoder's input surface at the video size from updateLayout.
                if (videoState.imageCache == null) {
                    GlProgram encoderThread = new GlProgram((EGLContext) videoState.dialog.eglContext, 1);
                    videoState.imageCache = encoderThread;
                    encoderThread.renderer = new ErrorHandler(7);
                    encoderThread.attachSurface(videoState.encoder.inputSurface);
                    videoState.imageCache.setSize(videoState.videoWidth, videoState.videoHeight);
                }
                videoState.encoder.recordTimestamp();
                GlProgram program = videoState.imageCache;
                // The processed texture is handed to the encoder thread as a task after the
                // timestamp is recorded.
                program.post(new PendingTask(videoState, processedTexture, program, 0));
            }
        }
        this.toScreenFilter.apply(0, processedTexture);
        // The viewport from updateLayout decides where on the surface the image lands, and may
        // extend past the edges to crop.
        this.toScreenFilter.drawOnScreen(this.viewport);
        if (this.needsRedraw) {
            this.needsRedraw = false;
        }
        long drawEnd = SystemClock.uptimeMillis();
        long previousFrameTime = this.lastFrameTime;
        // The first drawn frame only sets the baseline and schedules stats for 10000 ms later; for
        // example, a frame at uptime 5000 schedules them for 15000.
        if (previousFrameTime == 0) {
            this.lastFrameTime = drawEnd;
            this.statsDeadline = 10000 + drawEnd;
        } else {
            long frameDuration = drawEnd - previousFrameTime;
            long effectDuration = effectEnd - effectStart;
            long drawDuration = drawEnd - effectEnd;
            long deadline = this.statsDeadline;
            // timing stats are collected once, ten seconds after the first frame
            if (deadline > 0 && deadline < drawEnd && !hasActivity && this.videoPipeline.getRotation() != 1) {
                this.statsDeadline = 0;
                Map stats = new ArrayMap(0);
                stats.put("frame", frameDuration);
                stats.put("effect", effectDuration);
                stats.put("draw", drawDuration);
                stats.put("face_count", 0);
            }
            this.traceLogger.getClass();
            // Updated every frame, so frameDuration is the gap between consecutive drawn frames.
            this.lastFrameTime = drawEnd;
        }
        return true;
    }

    /**
     * Requires renderer.camera to be open. It prefers continuous-picture focus, falls back to
     * auto, and starts a focus pass with a FocusCallback given argument 1. Failures from
     * setParameters or autoFocus are printed and swallowed.
     */
    public static void startAutoFocus(CameraRenderer renderer) {
        renderer.cameraParameters = renderer.camera.getParameters();
        if (renderer.cameraParameters.getSupportedFocusModes().contains("continuous-picture")) {
            renderer.cameraParameters.setFocusMode("continuous-picture");
        } else {
            renderer.cameraParameters.setFocusMode("auto");
        }
        try {
            renderer.camera.setParameters(renderer.cameraParameters);
            renderer.camera.autoFocus(new FocusCallback(renderer, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void queueEvent(Runnable event) {
        // Runs the event on the GL render thread, which is where any GL resource release must
        // happen.
        this.renderThread.post(event);
    }

    /**
     * Type 3 sets the soften level; types 4, 8 and 1 set whitening, pinking and redden; any other
     * type is ignored. Colour changes mark the BeautyColorFilter dirty, and each value is pushed
     * as a shader uniform.
     */
    public final void setBeautyParam(float value, int type) {
        if (type != 3) {
            BeautyColorFilter colorFilter = this.beautyColorFilter;
            SkinBeautyFilter skinFilter = colorFilter.skinFilter;
            if (type == 4) {
                skinFilter.whitening = value;
                skinFilter.setFloat(value, "whitening");
                colorFilter.dirty = true;
                return;
            } else if (type == 8) {
                skinFilter.pinking = value;
                skinFilter.setFloat(value, "pinking");
                colorFilter.dirty = true;
                return;
            } else if (type == 1) {
                skinFilter.redden = value;
                skinFilter.setFloat(value, "redden");
                colorFilter.dirty = true;
                return;
            } else {
                return;
            }
        }
        CurveBeautyFilter beautyFilter = this.beautyFilter;
        // The soften value is clamped to [0, 0.99] and then mapped to 0.5 + value/2. For example,
        // 0.4 gives 0.7, 1.2 is held at 0.99 and gives 0.995, and -0.3 gives 0.5.
        float clampedValue = Math.max(0.0f, value);
        if (clampedValue >= 1.0f) {
            clampedValue = 0.99f;
        }
        float adjustedValue = (clampedValue * 0.5f) + 0.5f;
        beautyFilter.beautyLevel = adjustedValue;
        beautyFilter.setFloat(adjustedValue, "mBeautyLevel");
    }

    public final void startCamera() {
        this.traceLogger.getClass();
        synchronized (this.stateLock) {
            // Only a transition from 0 posts the open task, so repeated calls while running or
            // starting do nothing.
            if (this.runState != 0) {
                return;
            }
            this.runState = 1;
        }
        // Camera work is posted to the camera thread, so startCamera returns before the camera is
        // open.
        this.cameraHandler.post(new CameraTask(this, 2));
    }

    public final void stopCamera() {
        this.traceLogger.getClass();
        synchronized (this.stateLock) {
            // The instance monitor is nested inside stateLock, so the preview callbacks cannot
            // store a new buffer while the camera is released.
            synchronized (this) {
                if (this.camera != null) {
                    this.camera.setPreviewCallback(null);
                    this.camera.stopPreview();
                    this.camera.release();
                    this.camera = null;
                }
                // Dropping the pending buffer means drawFrame has nothing to draw and returns
                // false until a new camera delivers frames.
                this.pendingFrame = null;
            }
            this.runState = 0;
        }
        // The follow-up task runs on the GL render thread, after the camera has been released.
        queueEvent(new CameraTask(this, 3));
    }

    /**
     * Computes the on-screen viewport for the preview mode and the output framebuffer size that
     * matches its aspect, and updates the crop, video size and circle state. It needs nonzero
     * surface dimensions because it divides by viewportWidth.
     */
    public final void updateLayout() {
        int top;
        int left;
        int viewportWidth = this.surfaceWidth;
        int viewportHeight = this.surfaceHeight;

        // Calculate letterbox/pillarbox offset based on the preview mode
        switch (CameraConfig.getInstance().frontCameraId) {
            case 1:
                // Mode 1 uses a 9:16 area sized to cover the surface. For example, 1080x2340 gives
                // 1920 <= 2340, so the width becomes 2340*9/16 = 1316 and left is -118. 1080x1800
                // gives 1920 > 1800, so top becomes -60.
                viewportHeight = (this.surfaceWidth * 16) / 9;
                if (viewportHeight <= this.surfaceHeight) {
                    viewportWidth = (this.surfaceHeight * 9) / 16;
                    left = (this.surfaceWidth - viewportWidth) / 2;
                    top = 0;
                    viewportHeight = this.surfaceHeight;
                    break;
                } else {
                    top = (this.surfaceHeight - viewportHeight) / 2;
                    left = 0;
                    break;
                }
            case 2:
                // Mode 2 is a 3:4 area the full surface width, offset from the top by the leftover
                // height: for 1080x2340 the height is 1440 and top is 900.
                viewportHeight = (this.surfaceWidth * 4) / 3;
                top = this.surfaceHeight - viewportHeight;
                left = 0;
                break;
            case 3:
            case 4:
                // Modes 3 and 4 use a square the surface width with an extra margin of a sixth of
                // it: for 1080x2340 top is 2340-1080-180 = 1080.
                viewportHeight = this.surfaceWidth;
                int margin = viewportHeight / 6;
                top = (this.surfaceHeight - viewportHeight) - margin;
                left = 0;
                break;
            default:
                top = 0;
                left = 0;
                break;
        }

        int previewWidth = this.cameraConfig.previewWidth;
        int previewHeight = this.cameraConfig.previewHeight;
        int width = (this.cameraConfig.orientation % 180 != 0) ? previewHeight : previewWidth;
        // The framebuffer keeps the viewport's aspect at the rotated preview width. With preview
        // 1280x720, orientation 90 and a 1080 square viewport, width is 720 and height is
        // 1080*720/1080 = 720.
        int height = ((viewportHeight * width) / viewportWidth);
        int maxDimension = this.cameraConfig.orientation % 180 != 0 ? previewWidth : previewHeight;
        int intensity = this.cameraConfig.orientation % 180 == 0 ? previewHeight : previewWidth;
        // Half the unused preview length as a fraction of that length. In the square example it is
        // (1280-720)/2/1280 = 0.21875. A full 1080x2340 surface gives height 1560 and -0.109375,
        // and both cases enable the crop.
        float verticalOffset = ((maxDimension - height) / 2.0f) / intensity;

        float[] coords = GlMatrixUtil.getCoords(0, false, false);
        float[] cropCoords = {GlMatrixUtil.cropCoord(coords[0], verticalOffset), GlMatrixUtil.cropCoord(coords[1], 0.0F),
                GlMatrixUtil.cropCoord(coords[2], verticalOffset), GlMatrixUtil.cropCoord(coords[3], 0.0F),
                GlMatrixUtil.cropCoord(coords[4], verticalOffset), GlMatrixUtil.cropCoord(coords[5], 0.0F),
                GlMatrixUtil.cropCoord(coords[6], verticalOffset), GlMatrixUtil.cropCoord(coords[7], 0.0F)};
        // 32 bytes holds the eight floats of four vertex texture coordinates.
        FloatBuffer cropBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        cropBuffer.put(cropCoords);
        this.cropFilter.setVertexBuffer(cropBuffer);
        this.cropFilter.enabled = verticalOffset != 0.0f;

        TextureFramebuffer fb = this.outputFramebuffer;
        // The old framebuffer is deleted only when the size changes, so repeated layouts at the
        // same size reuse it. Deleting needs the GL thread, which is where onSurfaceSizeChanged
        // calls this.
        if (fb != null && (fb.width != width || fb.height != height)) {
            fb.delete();
            fb = null;
        }
        if (fb == null) {
            fb = new TextureFramebuffer(width, height);
        }
        this.outputFramebuffer = fb;

        this.viewport.viewportX = left;
        this.viewport.viewportY = top;
        this.viewport.viewportWidth = viewportWidth;
        this.viewport.viewportHeight = viewportHeight;

        this.videoPipeline.videoWidth = width;
        this.videoPipeline.videoHeight = height;
        // The video size follows the output framebuffer, so the encoder created in drawFrame gets
        // these same dimensions.
        this.videoPipeline.settingsStore = new Viewport(width, height);

        this.circleFilter.enabled = this.cameraConfig.frontCameraId == 4;
    }

    @Override // egl.GlRenderer
    public final void onSurfaceCreated() {
        this.traceLogger.getClass();
        // Colour -1 is opaque white in ARGB, so each channel becomes 1.0.
        GLES20.glClearColor(Color.red(-1) / 255.0f, Color.green(-1) / 255.0f, Color.blue(-1) / 255.0f, Color.alpha(-1) / 255.0f);
        this.videoPipeline.dialog = this.renderThread.eglSurface;
        if (this.glInitialized) {
            return;
        }
        this.traceLogger.getClass();
        int width = this.cameraConfig.previewWidth;
        int height = this.cameraConfig.previewHeight;
        // The chain and previewFramebuffer use the unrotated preview size, while outputFramebuffer
        // is sized separately by updateLayout.
        this.filterChain.resize(width, height);
        this.previewFramebuffer = new TextureFramebuffer(width, height);
        this.filterChain.init();
        this.videoPipeline.pendingUpload.init();
        this.videoPipeline.pendingDownload.init();
        this.toScreenFilter.init();
        this.oesFilter.init();
        this.passThroughFilter.init();
        // external OES texture that receives the camera preview
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(36197, textures[0]);
        // On the external texture, magnification is GL_LINEAR and minification GL_NEAREST, and
        // both axes clamp to the edge.
        GLES20.glTexParameterf(36197, 10240, 9729.0F);
        GLES20.glTexParameterf(36197, 10241, 9728.0F);
        GLES20.glTexParameterf(36197, 10242, 33071.0F);
        GLES20.glTexParameterf(36197, 10243, 33071.0F);
        this.oesTexture = new TextureHandle(textures[0], 36197);
        // The SurfaceTexture writes camera frames into this OES texture, which drawFrame latches
        // with updateTexImage.
        this.surfaceTexture = new SurfaceTexture(this.oesTexture.textureId);
        this.surfaceTexture.setOnFrameAvailableListener(this);
        this.glInitialized = true;
        synchronized (this.stateLock) {
            // Wakes any thread waiting on stateLock for the GL objects to exist.
            this.stateLock.notifyAll();
        }
    }

    @Override
    public final synchronized void onFrameAvailable(SurfaceTexture surfaceTexture) {
        this.frameAvailable = true;
        if (!this.firstFrameSeen) {
            this.firstFrameSeen = true;
            if (this.pendingFrame != null) {
                this.renderThread.requestRender();
            }
        }
    }

    @Override
    public final synchronized void onPreviewFrame(byte[] frameData, Camera camera) {
        if (this.pendingFrame == null) {
            this.pendingFrame = frameData;
            if (this.firstFrameSeen) {
                this.renderThread.requestRender();
            }
        } else {
            this.traceLogger.getClass();
            camera.addCallbackBuffer(this.pendingFrame);
            this.pendingFrame = frameData;
        }
    }

    @Override // egl.GlRenderer
    public final void onSurfaceSizeChanged(int width, int height) {
        this.traceLogger.getClass();
        // The viewport is reset to the full surface and then replaced by updateLayout, which runs
        // here on the GL thread with the new size.
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        this.viewport.viewportX = 0;
        this.viewport.viewportY = 0;
        this.viewport.viewportWidth = width;
        this.viewport.viewportHeight = height;
        updateLayout();
        Camera camera = this.camera;
        if (camera != null) {
            try {
                // Starts a focus pass with a FocusCallback given argument 0. Any Throwable, such
                // as a camera that refuses to focus, is printed and ignored.
                camera.autoFocus(new FocusCallback(this, 0));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Forwards the size to the render GlProgram, which later calls onSurfaceSizeChanged.
        this.renderThread.setSize(width, height);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // The render GlProgram attaches to the new surface before onSurfaceCreated can run.
        this.renderThread.attachSurface(holder.getSurface());
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // Detaches the surface from the render GlProgram while holding its monitor. In state 1 it
        // waits to be notified, which releases the monitor meanwhile, and state 5 returns at once.
        // Only state 2 clears the surface, moves to state 3 and sends message 3 to the render
        // handler; any other state just logs a warning.
        GlProgram session = this.renderThread;
        synchronized (session) {
            session.logger.getClass();
            switch (session.state) {
                case 1:
                    try {
                        session.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    session.logger.warn("error:" + session.state);
                    return;
            }
            if (session.state != 2) {
                session.logger.warn("error2:" + session.state);
            } else {
                session.surface = null;
                session.state = 3;
                session.handler.sendEmptyMessage(3);
            }
        }
    }
}
