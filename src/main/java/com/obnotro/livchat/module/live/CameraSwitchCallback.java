/*
 * Passes a WebRTC camera-switch result on to a TaskDispatcher. In both outcomes it first clears
 * the controller's started flag. It then reports either the boolean WebRTC supplies, boxed, or the
 * error text wrapped in an Exception.
 */
package com.obnotro.livchat.module.live;

import com.obnotro.livchat.utility.TaskDispatcher;

import org.webrtc.CameraVideoCapturer;

public final class CameraSwitchCallback implements CameraVideoCapturer.CameraSwitchHandler {
    public final LiveCameraController owner;
    public final TaskDispatcher callback;

    public CameraSwitchCallback(LiveCameraController controller, TaskDispatcher callback) {
        this.owner = controller;
        this.callback = callback;
    }

    @Override
    public final void onCameraSwitchDone(boolean z) {
        owner.started = false;
        callback.onSuccess(Boolean.valueOf(z));
    }

    @Override
    public final void onCameraSwitchError(String str) {
        owner.started = false;
        callback.onFailure(new Exception(str));
    }
}
