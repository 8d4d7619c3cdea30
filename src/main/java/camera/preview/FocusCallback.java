/*
 * Handles autofocus results for three uses chosen by action, and the type of target depends on it:
 * for 0 and 1 it is a CameraRenderer, otherwise a PhotoCaptureState, and a mismatched pairing
 * fails with ClassCastException at the cast. Action 0 restarts the renderer's autofocus after a
 * success, and action 1 resets the focus mode after a success. Any other action takes one picture
 * regardless of success.
 */
package camera.preview;

import android.hardware.Camera;
import android.os.Build;

import com.obnotro.livchat.ui.widgets.camera.PhotoCaptureState;
import com.obnotro.livchat.ui.widgets.camera.PictureCallback;

public final class FocusCallback implements Camera.AutoFocusCallback {

    public final int action;
    public final Object target;

    public FocusCallback(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        switch (this.action) {
            case 0:
                if (success) {
                    camera.cancelAutoFocus();
                    try {
                        // Failures are only logged, and an unsuccessful focus leaves the camera as
                        // it is with no restart.
                        CameraRenderer.startAutoFocus((CameraRenderer) this.target);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                return;
            case 1:
                if (success) {
                    boolean equals;
                    try {
                        camera.cancelAutoFocus();
                        equals = Build.MODEL.equals("KORIDY H30");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    CameraRenderer controller = (CameraRenderer) this.target;
                    try {
                        // One specific device model gets plain auto mode and every other device
                        // gets continuous-picture. The fetched parameters are kept on the renderer
                        // in cameraParameters.
                        if (equals) {
                            controller.cameraParameters = camera.getParameters();
                            controller.cameraParameters.setFocusMode("auto");
                            camera.setParameters(controller.cameraParameters);
                        } else {
                            controller.cameraParameters = camera.getParameters();
                            controller.cameraParameters.setFocusMode("continuous-picture");
                            camera.setParameters(controller.cameraParameters);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            default:
                PhotoCaptureState photoCaptureState = (PhotoCaptureState) this.target;
                // getAndSet(true) lets only the first callback start a capture while the flag
                // stays set. The PictureCallback goes in the JPEG slot of takePicture.
                if (!photoCaptureState.capturing.getAndSet(true)) {
                    photoCaptureState.camera.takePicture(null, null, null, new PictureCallback(photoCaptureState));
                }
                return;
        }
    }
}
