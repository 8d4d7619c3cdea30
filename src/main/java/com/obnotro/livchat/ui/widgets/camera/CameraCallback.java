package com.obnotro.livchat.ui.widgets.camera;

/**
 * Told by a CameraView when its camera opens, closes or takes a picture; every call does nothing
 * unless a subclass overrides it.
 */
public abstract class CameraCallback {
    public void onCameraOpened(CameraView cameraView) {
    }

    public void onCameraClosed(CameraView cameraView) {
    }

    public void onPictureTaken(CameraView cameraView, byte[] data) {
    }
}
