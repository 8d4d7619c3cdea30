/*
 * Dispatches messages on a given looper to one of two targets, chosen by mode. In mode 0 the
 * target is a CaptureButton, and messages 1, 2 and 3 drive a press cycle: 1 starts it, 2 ends it
 * and 3 only redraws. In any other mode the target is a CameraActivity, and messages hide its
 * hint, refresh a list item or show a download-failure toast.
 */
package com.obnotro.livchat.module.camera;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.obnotro.livchat.R;

import appcontext.AppContextHolder;
import app.content.TaggedDelegate;
import camera.preview.CameraRenderer;
import camera.preview.CameraTask;
import app.video.PendingTask;

/**
 * Handler 用于通信
 */

public final class CaptureMessageHandler extends Handler {
    /**
     * Fixed at construction; target must be a CaptureButton when this is 0 and a CameraActivity
     * otherwise, or the casts in handleMessage throw ClassCastException.
     */
    public final int mode;
    public final KeyEvent.Callback target;

    public CaptureMessageHandler(KeyEvent.Callback cb, Looper looper, int mode) {
        super(looper);
        this.mode = mode;
        target = cb;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (mode) {
            case 0:
                CaptureButton button = (CaptureButton) target;

                switch (msg.what) {
                    case 1:
                        // Schedules message 2 after the button's long-press timeout, so the end
                        // step below runs by itself once that time passes.
                        button.mHandler.sendEmptyMessageDelayed(2, button.mLongPressTimeOut);
                        button.mScaleDownAnimator.cancel();
                        button.mScaleUpAnimator.start();
                        button.mLongPressStartTime = System.currentTimeMillis();

                        if (button.mListener != null) {
                            CameraActivity cameraActivity = (CameraActivity) ((TaggedDelegate) button.mListener).target;
                            cameraActivity.videoLengthMs = 0L;
                            CameraRenderer renderer = cameraActivity.beautyProcessor;
                            // Names the file by the current time in milliseconds, so each press
                            // writes a new .mp4 under videoSaveDir.
                            String path = cameraActivity.videoSaveDir + System.currentTimeMillis() + ".mp4";
                            // The task is queued on the renderer instead of being run on this
                            // handler's thread.
                            renderer.queueEvent(new PendingTask(renderer, cameraActivity, path, 10));
                        }

                        button.mState = 1;
                        button.invalidate();
                        break;
                    case 2:
                        button.mScaleUpAnimator.cancel();
                        button.mScaleDownAnimator.start();

                        if (button.mListener != null) {
                            CameraRenderer renderer = ((CameraActivity) ((TaggedDelegate) button.mListener).target).beautyProcessor;
                            renderer.queueEvent(new CameraTask(renderer, 0));
                        }

                        button.mState = 2;
                        button.invalidate();
                        break;

                    case 3:
                        button.invalidate();
                        break;
                }
                break;
            default:
                CameraActivity activity = (CameraActivity) target;

                if (msg.what == 1) {
                    activity.binding.hintView.setVisibility(View.GONE);
                }

                if (msg.what == 1050) {
                    if (activity.helper != null) {
                        // msg.obj must be a String key present in dataMap that maps to an Integer
                        // position; a missing key unboxes null and throws.
                        activity.helper.notifyItemChanged((Integer) activity.dataMap.get((String) msg.obj));
                    }
                } else if (msg.what == 1051) {
                    Toast.makeText(AppContextHolder.context, R.string.download_failed_hint, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
