package com.obnotro.livchat.ui.widgets.camera;

import android.hardware.Camera;

/**
 * Hands a taken picture to the CameraView's callbacks and resumes the preview.
 */
public final class PictureCallback implements Camera.PictureCallback {
    public final PhotoCaptureState state;

    public PictureCallback(PhotoCaptureState state) {
        this.state = state;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        state.capturing.set(false);
        state.view.dispatchPictureTaken(data);
        camera.startPreview();
    }
}
