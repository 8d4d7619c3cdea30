/*
 * Builds one shared set of camera settings: a 1280x720 preview size, the device's camera count,
 * and the chosen camera's id, facing and orientation as reported by android.hardware.Camera.
 * getInstance creates it lazily with double-checked locking, so the camera queries run on
 * whichever thread calls it first.
 */
package com.obnotro.livchat.module.camera;

import android.graphics.Point;
import android.hardware.Camera;

public final class CameraConfig {
    public static volatile CameraConfig instance;
    public final int cameraCount;
    public final int frontCameraId;
    public int facing, orientation, previewWidth, previewHeight, cameraId;

    public CameraConfig() {
        Point size = new Point(1280, 720);
        Point thumbSize = new Point(1280, 960);
        cameraCount = Camera.getNumberOfCameras();
        previewWidth = size.x;
        previewHeight = size.y;
        // Holds the library's front-facing constant, not an id looked up on the device.
        frontCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // camera 1 is only used when the device has more than one camera
        cameraId = 1 < cameraCount ? 1 : 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        facing = info.facing;
        orientation = info.orientation;
    }

    public static CameraConfig getInstance() {
        CameraConfig instance = CameraConfig.instance;
        if (instance != null) return instance;

        synchronized (CameraConfig.class) {
            // Rereads the volatile field under the class lock so threads racing past the first
            // check still create only one instance.
            return (instance = CameraConfig.instance) != null ? instance : (CameraConfig.instance = new CameraConfig());
        }
    }
}
