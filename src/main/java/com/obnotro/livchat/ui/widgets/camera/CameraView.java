/*
 * Wraps an android.hardware.Camera and shows its preview on a full-size TextureView child. start
 * picks the first camera whose facing matches, opens it, builds a PhotoCaptureState for it and
 * starts the preview, which waits for onSurfaceTextureAvailable when the texture is not ready yet.
 * stop ends the preview and releases the camera, and registered CameraCallbacks hear each open,
 * close and picture. takePicture goes through the state's capturing flag and PictureCallback,
 * which calls back into dispatchPictureTaken.
 */
package com.obnotro.livchat.ui.widgets.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.obnotro.livchat.ui.widgets.camera.base.AspectRatio;

import java.util.ArrayList;

/**
 * Live preview of the device camera (the discover card shows the user's own face): start opens the
 * camera that setFacing names and shows its preview, stop releases it.
 */
public class CameraView extends FrameLayout implements TextureView.SurfaceTextureListener {
    /**
     * Same values as Camera.CameraInfo.CAMERA_FACING_BACK and CAMERA_FACING_FRONT, so facing is
     * compared directly with CameraInfo.facing.
     */
    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;

    private final TextureView textureView;
    private final ArrayList<CameraCallback> callbacks = new ArrayList<>();
    private Camera camera;
    private PhotoCaptureState captureState;
    private int facing = FACING_BACK;
    private int flash;
    private boolean adjustViewBounds;
    /**
     * Width-to-height ratio that onMeasure applies when adjustViewBounds is on.
     */
    private AspectRatio aspectRatio = AspectRatio.of(4, 3);

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdjustViewBounds(boolean adjustViewBounds) {
        this.adjustViewBounds = adjustViewBounds;
        requestLayout();
    }

    public void setAspectRatio(AspectRatio ratio) {
        this.aspectRatio = ratio;
        requestLayout();
    }

    public void setFacing(int facing) {
        // Only stored; an open camera keeps its facing until stop and start run again.
        this.facing = facing;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    public void addCallback(CameraCallback callback) {
        // Duplicate registrations are ignored, judged by the callback's equals.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(CameraCallback callback) {
        callbacks.remove(callback);
    }

    public boolean isCameraOpened() {
        return camera != null;
    }

    /** Opens the camera facing the chosen way (or the first one) and starts its preview. */
    public void start() {
        // A second start while a camera is open does nothing.
        if (camera != null) {
            return;
        }
        int id = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                id = i;
                break;
            }
        }
        try {
            // With no camera of the wanted facing, Camera.open() takes the first back-facing
            // camera and returns null when there is none; a busy or unavailable camera throws
            // RuntimeException, which leaves camera null.
            camera = id >= 0 ? Camera.open(id) : Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            return;
        }
        // captureState exists exactly while a camera is open, and takePicture checks it.
        captureState = new PhotoCaptureState(this, camera);
        startPreview();
        // Callbacks are walked over a copy so one may add or remove callbacks while being told.
        for (CameraCallback callback : new ArrayList<>(callbacks)) {
            callback.onCameraOpened(this);
        }
    }

    public void stop() {
        if (camera == null) {
            return;
        }
        // The preview is stopped before release; afterwards takePicture returns at once because
        // captureState is null.
        camera.stopPreview();
        camera.release();
        camera = null;
        captureState = null;
        for (CameraCallback callback : new ArrayList<>(callbacks)) {
            callback.onCameraClosed(this);
        }
    }

    public void takePicture() {
        // getAndSet makes the check and the claim one step, so a call made before PictureCallback
        // clears the flag starts no new capture. Only the JPEG callback is given.
        if (captureState != null && !captureState.capturing.getAndSet(true)) {
            camera.takePicture(null, null, null, new PictureCallback(captureState));
        }
    }

    void dispatchPictureTaken(byte[] data) {
        for (CameraCallback callback : new ArrayList<>(callbacks)) {
            callback.onPictureTaken(this, data);
        }
    }

    private void startPreview() {
        SurfaceTexture texture = textureView.getSurfaceTexture();
        // Returns quietly if the texture is not ready; onSurfaceTextureAvailable calls again once
        // it is.
        if (camera == null || texture == null) {
            return;
        }
        try {
            camera.setPreviewTexture(texture);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Applies only when adjustViewBounds is on, the width is exact and the height is free: the
        // height becomes width × y / x, so 1080 px wide at 4:3 gives 810 px.
        if (adjustViewBounds && aspectRatio != null && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * aspectRatio.y / (float) aspectRatio.x), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        startPreview();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the surface texture itself; the camera is
        // not stopped here.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
