/*
 * Scans the legacy Camera API's devices for a front-facing one and wraps its index, as the camera
 * name, in a WebRTC Camera1 capturer with no events handler that captures to texture.
 */
package com.torletor.apprtc;

import android.hardware.Camera;

import org.webrtc.Camera1Capturer;
import org.webrtc.CameraVideoCapturer;

/**
 * Makes the call's camera capturer, on the front camera when there is one.
 */
public final class CameraCapturerFactory {
    private CameraCapturerFactory() {
    }

    public static CameraVideoCapturer createCapturer() {
        // Index 0 is the fallback, so the capturer is named "0" when no camera faces front.
        int index = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                index = i;
                break;
            }
        }
        return new Camera1Capturer(String.valueOf(index), null, true);
    }
}
