package com.obnotro.livchat.ui.widgets.camera;

import android.hardware.Camera;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The open camera of a CameraView and whether a picture is being taken, so only one capture runs.
 */
public final class PhotoCaptureState {
    public final CameraView view;
    public final Camera camera;
    public final AtomicBoolean capturing = new AtomicBoolean(false);

    public PhotoCaptureState(CameraView view, Camera camera) {
        this.view = view;
        this.camera = camera;
    }
}
