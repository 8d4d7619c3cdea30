/* Stand-in for org.webrtc (WebRTC's native engine can't run here): called members only. */
package org.webrtc;

import android.content.Context;
import android.hardware.Camera;

/**
 * Captures from an android.hardware.Camera (the host's camera; Robolectric's shadow in tests). The
 * filter hook of the app's WebRTC build is kept for every capturer.
 */
public class Camera1Capturer implements CameraVideoCapturer {
    private static volatile VideoFrameFilterInterface videoFrameFilter;

    private int cameraIndex;
    private Camera camera;
    private CapturerObserver observer;

    public Camera1Capturer(String cameraName, Object eventsHandler, boolean captureToTexture) {
        // The name is parsed as a camera index; the library's capturer takes an enumerator's
        // device name and uses the events handler, both ignored here.
        this.cameraIndex = Integer.parseInt(cameraName);
    }

    public static void setVideoFrameFilter(VideoFrameFilterInterface filter) {
        videoFrameFilter = filter;
    }

    public static VideoFrameFilterInterface getVideoFrameFilter() {
        return videoFrameFilter;
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver) {
        this.observer = capturerObserver;
    }

    @Override
    public synchronized void startCapture(int width, int height, int framerate) {
        boolean started;
        try {
            // Width, height and framerate are ignored and no frames reach the observer, unlike the
            // library.
            camera = Camera.open(cameraIndex);
            camera.startPreview();
            started = true;
        } catch (RuntimeException e) {
            camera = null;
            started = false;
        }
        if (started && videoFrameFilter != null) {
            videoFrameFilter.startCapture();
        }
        if (observer != null) {
            observer.onCapturerStarted(started);
        }
    }

    @Override
    public synchronized void stopCapture() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            if (videoFrameFilter != null) {
                videoFrameFilter.stopCapture();
            }
            if (observer != null) {
                observer.onCapturerStopped();
            }
        }
    }

    /** Moves to the next camera; the handler hears whether it faces the front. */
    @Override
    public synchronized void switchCamera(CameraSwitchHandler handler) {
        int count = Camera.getNumberOfCameras();
        if (count < 2) {
            if (handler != null) {
                handler.onCameraSwitchError("No camera to switch to.");
            }
            return;
        }
        boolean capturing = camera != null;
        stopCapture();
        cameraIndex = (cameraIndex + 1) % count;
        if (capturing) {
            startCapture(0, 0, 0);
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraIndex, info);
        if (handler != null) {
            handler.onCameraSwitchDone(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
        }
    }

    @Override
    public void dispose() {
        stopCapture();
    }
}
