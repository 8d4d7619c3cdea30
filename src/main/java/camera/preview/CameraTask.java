/*
 * Runs one camera or GL housekeeping step for a CameraRenderer, chosen by action. Action 0
 * releases the video pipeline's session objects, 1 frees the preview texture, filters and
 * framebuffers, 2 opens the camera and starts the preview, and any other value latches the newest
 * preview frame. All state lives in the renderer's fields. Opening advances runState from 1 to 2
 * to 3 under stateLock and waits there until glInitialized is set. It also queues PreviewSetupTask
 * instances through queueEvent so the texture coordinates and layout follow the chosen preview
 * size.
 */
package camera.preview;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.obnotro.livchat.module.camera.CameraConfig;

import egl.GlProgram;

import gl.framebuffer.TextureFramebuffer;
import gl.framebuffer.TextureHandle;

import audio.AudioTrackSink;

import app.video.SessionCallback;
import app.video.ImageSession;
import app.video.VideoSessionState;

import java.io.IOException;
import java.util.List;

public final class CameraTask implements Runnable {

    public final int action;
    public final CameraRenderer controller;

    public CameraTask(CameraRenderer controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    /**
     * The work runs under the pipeline's monitor, where a rotation value of 3 marks the pipeline
     * as already released, so a second call only logs a warning. Each optional member is released
     * and its field cleared, so the next pass skips it.
     */
    private final void releaseCamera() {
        VideoSessionState pipeline = this.controller.videoPipeline;
        synchronized (pipeline) {
            pipeline.logger.getClass();
            if (pipeline.rotation == 3) {
                pipeline.logger.warn("state error:" + pipeline.rotation);
            } else {
                pipeline.rotation = 3;
                pipeline.context.release();
                pipeline.context = null;
                SessionCallback processor = pipeline.userDetailOpener;
                if (processor != null) {
                    processor.release();
                    pipeline.userDetailOpener = null;
                }
                AudioTrackSink renderer = pipeline.messageHandler;
                if (renderer != null) {
                    renderer.resume();
                    pipeline.messageHandler = null;
                }
                ImageSession sink = pipeline.urlClickListener;
                if (sink != null) {
                    sink.release();
                    pipeline.urlClickListener = null;
                }
                GlProgram cache = pipeline.imageCache;
                if (cache != null) {
                    cache.release();
                    pipeline.imageCache = null;
                }
            }
        }
        // cameraActivity is cleared even when the release was skipped as a repeat.
        this.controller.videoPipeline.cameraActivity = null;
    }

    private final void openCamera() {
        this.controller.traceLogger.getClass();
        Object lock = this.controller.stateLock;
        synchronized (lock) {
            // Only state 1 may open the camera, and an existing camera also ends the call, so
            // repeated open requests do nothing. If Camera.open throws, runState stays 1 and a
            // later request can try again.
            if (this.controller.runState != 1) {
                return;
            }
            CameraRenderer controller = this.controller;
            if (controller.camera != null) {
                controller.traceLogger.getClass();
                return;
            }
            try {
                controller.camera = Camera.open(controller.cameraConfig.cameraId);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            this.controller.runState = 2;
        }
        CameraConfig config = this.controller.cameraConfig;
        int width = config.previewWidth;
        int height = config.previewHeight;
        Camera.Parameters parameters = this.controller.camera.getParameters();
        List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
        boolean sizeSupported = false;
        for (Camera.Size size : supportedPreviewSizes) {
            if (size.width == width && size.height == height) {
                sizeSupported = true;
                break;
            }
        }
        if (!sizeSupported) {
            this.controller.traceLogger.getClass();
            config = this.controller.cameraConfig;
            int ratioWidth = config.frontCameraId == 1 ? 16 : 4;
            int ratioHeight = config.frontCameraId == 1 ? 9 : 3;
            // Largest size with the wanted aspect ratio that is not wider than requested.
            int bestWidth = 0;
            int bestHeight = 0;
            for (Camera.Size size : supportedPreviewSizes) {
                // Example: for a 16:9 request of 1280x720 with supported sizes 1920x1080, 960x540
                // and 640x360, 1920 is too wide and 960 beats 640, so the result is 960x540.
                if (size.width * ratioHeight == size.height * ratioWidth && size.width <= config.previewWidth && size.width > bestWidth) {
                    bestHeight = size.height;
                    bestWidth = size.width;
                }
            }
            if (bestWidth > 0 && bestHeight > 0) {
                config.previewWidth = bestWidth;
                config.previewHeight = bestHeight;
            } else {
                // Fallback when no size has the ratio: pick the size closest to the request by
                // summed width and height difference. Because bestWidth starts at 0, the first
                // candidate is compared against the full requested size. For a 1000x600 request,
                // 1280x720 scores 400 and is taken, then 800x480 scores 320 and wins.
                for (Camera.Size size : supportedPreviewSizes) {
                    int currentDistance = Math.abs(config.previewWidth - bestWidth) + Math.abs(config.previewHeight - bestHeight);
                    int candidateDistance = Math.abs(size.width - config.previewWidth) + Math.abs(size.height - config.previewHeight);
                    if (currentDistance > candidateDistance) {
                        bestWidth = size.width;
                        bestHeight = size.height;
                    }
                    if (candidateDistance == 0) {
                        break;
                    }
                }
                config.previewWidth = bestWidth;
                config.previewHeight = bestHeight;
            }
            // The size changed, so the layout is recomputed on the renderer's queue, but only once
            // the surface has a width.
            if (this.controller.surfaceWidth > 0) {
                this.controller.queueEvent(new PreviewSetupTask(this, 0));
            }
            // Reload the adjusted size so that setPreviewSize and the buffer sizes below use it.
            config = this.controller.cameraConfig;
            width = config.previewWidth;
            height = config.previewHeight;
        }
        // Texture coordinates are rebuilt on every open, whether or not the size changed.
        this.controller.queueEvent(new PreviewSetupTask(this, 1));
        parameters.setPreviewSize(width, height);
        if (parameters.getSupportedFocusModes().contains("continuous-video")) {
            parameters.setFocusMode("continuous-video");
        }
        parameters.setRotation(this.controller.cameraConfig.orientation);
        // Prefer the range whose maximum is closest to 30 fps, then the higher minimum.
        int targetFps = (int) 30000.0f;
        // Camera fps ranges are scaled by 1000, so 30 fps is 30000. Example: among [15000,15000],
        // [7500,30000] and [30000,30000], the last two both reach 30000, and the higher minimum
        // picks [30000,30000].
        List<int[]> supportedPreviewFpsRange = parameters.getSupportedPreviewFpsRange();
        int[] bestRange = supportedPreviewFpsRange.get(0);
        for (int index = 0; index < supportedPreviewFpsRange.size(); index++) {
            int[] range = supportedPreviewFpsRange.get(index);
            int distance = Math.abs(range[1] - targetFps);
            int bestDistance = Math.abs(bestRange[1] - targetFps);
            if (distance < bestDistance || (distance == bestDistance && bestRange[0] < range[0])) {
                bestRange = range;
            }
        }
        this.controller.traceLogger.getClass();
        parameters.setPreviewFpsRange(bestRange[0], bestRange[1]);
        lock = this.controller.stateLock;
        synchronized (lock) {
            // setPreviewTexture below uses surfaceTexture, so while glInitialized is false this
            // waits on stateLock until notified. wait() releases the lock in the meantime, so
            // other threads can change the state.
            if (!this.controller.glInitialized) {
                try {
                    this.controller.stateLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // If runState or the camera changed during the wait, the open stops here. An
            // IOException is only logged, and the state still becomes 3.
            if (this.controller.runState == 2 && this.controller.camera != null) {
                try {
                    this.controller.camera.setParameters(parameters);
                    this.controller.camera.setPreviewTexture(this.controller.surfaceTexture);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                this.controller.runState = 3;
            } else {
                return;
            }
        }
        // NV21 uses 12 bits per pixel, so 1280x720 needs 12 * 921600 / 8 = 1382400 bytes. Two
        // buffers let the camera fill one while the controller's preview callback holds the other.
        int bufferSize = ImageFormat.getBitsPerPixel(ImageFormat.NV21) * (width * height) / 8;
        this.controller.camera.addCallbackBuffer(new byte[bufferSize]);
        this.controller.camera.addCallbackBuffer(new byte[bufferSize]);
        this.controller.camera.setPreviewCallbackWithBuffer(this.controller);
        // These are set before startPreview so they are in place when the first frame arrives.
        this.controller.needsRedraw = true;
        this.controller.firstFrameSeen = false;
        this.controller.camera.startPreview();
        this.controller.camera.cancelAutoFocus();
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                releaseCamera();
                return;
            case 1:
                CameraRenderer controller = this.controller;
                controller.traceLogger.getClass();
                SurfaceTexture surfaceTexture = controller.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                    controller.surfaceTexture = null;
                }
                TextureHandle oesTexture = controller.oesTexture;
                if (oesTexture != null) {
                    oesTexture.delete();
                    controller.oesTexture = null;
                }
                // Filters and pipeline buffers are destroyed unconditionally, while the texture
                // and framebuffers are null-checked and then cleared.
                controller.filterChain.destroy();
                VideoSessionState pipeline = controller.videoPipeline;
                pipeline.pendingDownload.destroy();
                pipeline.pendingUpload.destroy();
                controller.toScreenFilter.destroy();
                controller.oesFilter.destroy();
                controller.passThroughFilter.destroy();
                TextureFramebuffer frameBuffer = controller.previewFramebuffer;
                if (frameBuffer != null) {
                    frameBuffer.delete();
                    controller.previewFramebuffer = null;
                }
                frameBuffer = controller.outputFramebuffer;
                if (frameBuffer != null) {
                    frameBuffer.delete();
                    controller.outputFramebuffer = null;
                    return;
                }
                return;
            case 2:
                openCamera();
                return;
            default:
                // Locking the controller keeps the read and clear of frameAvailable together. The
                // flag is cleared even when updateTexImage throws, so a failed update is not
                // retried until frameAvailable is set again.
                synchronized (this.controller) {
                    if (this.controller.frameAvailable && this.controller.surfaceTexture != null) {
                        try {
                            this.controller.surfaceTexture.updateTexImage();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        this.controller.frameAvailable = false;
                    }
                }
                return;
        }
    }
}
