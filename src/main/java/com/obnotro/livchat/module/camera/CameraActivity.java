/*
 * Runs a camera screen that previews through a CameraRenderer, applies beauty settings and a LUT
 * filter chosen by index, and returns a result to the calling screen. initViews reads the intent
 * extras, wires the renderer and capture button, registers for the material list and releases the
 * shared live camera controller. The camera starts in onResume and stops in onPause, and onDestroy
 * shuts down the render thread. toggleControls animates the bottom panel in and out, and back
 * presses and clicks close it when it is open. onActivityResult turns the result of a screen this
 * one launched into this screen's own result and finishes.
 */
package com.obnotro.livchat.module.camera;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.SystemBarStyle;
import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import android.animation.AnimatorListenerAdapter;

import app.content.TaggedDelegate;
import app.databinding.BeautyPanelBinding;
import app.databinding.CameraBinding;
import app.nortarex.LutFilter;
import app.ui.cardswipe.MultiAnimatorUpdateListener;
import app.web.TaggedLogger;
import camera.preview.CameraRenderer;
import camera.preview.CameraTask;
import adapter.BaseListAdapter;

import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.model.BeautyInfo;
import com.obnotro.livchat.module.live.LiveCameraController;
import com.obnotro.livchat.module.live.MaterialListLoader;
import com.obnotro.livchat.ui.widgets.IndexChangedListener;
import com.obnotro.livchat.utility.ViewAnimations;
import com.obnotro.livchat.utility.UIHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Camera activity
 */
public class CameraActivity extends VideoChatActivity<CameraBinding> implements View.OnClickListener, IndexChangedListener {

    /**
     * Evaluated once, when the class loads, from the application context; the trailing slash lets
     * file names be appended directly.
     */
    public static final String VIDEO_CACHE_DIR = appcontext.AppContextHolder.context.getFilesDir() + "/VideoCache/";
    public final TaggedLogger utils = new TaggedLogger(getClass().getSimpleName());
    public final ArrayList itemList = new ArrayList<>();
    public BaseListAdapter helper;
    public HashMap dataMap;
    public BeautyPanelBinding controls;
    public CameraRenderer beautyProcessor;
    public AnimatorSet animatorSet;
    public String imagePath = null;
    /**
     * Static, so every instance shares it; onActivityResult reads it for request code 2 and
     * deletes the file it names when that result is not OK.
     */
    public static String recordedVideoPath = null;
    public final ArrayList beautyInfoArrayList = new ArrayList();
    public boolean isNeedCrop = false;
    public Uri extraOutput = null;
    /**
     * Defaults to 0 when the extra is missing; 2 enables the microphone step and the binding flag,
     * and 1 turns off long press on the capture button.
     */
    public int requestType = 0;
    /**
     * When the "videoFileFolder" key is present its value replaces this, even if that value is
     * null.
     */
    public String videoSaveDir = VIDEO_CACHE_DIR;

    // message handler
    public final CaptureMessageHandler handler = new CaptureMessageHandler(this, Looper.getMainLooper(), 1);
    /**
     * Held in milliseconds and sent back in whole seconds by integer division, e.g. 12500 becomes
     * 12.
     */
    public long videoLengthMs = 0;

    /**
     * Passed to the capture button in initViews as its listener.
     */
    public final TaggedDelegate buttonListener = new TaggedDelegate(this, 9);

    @Override
    public final int getLayoutId() {
        return R.layout.camera_layout;
    }

    @Override
    public final void initViews() {
        // edge-to-edge
        UIHelper.applyTopSystemBarInsetMargin(binding.switchView);
        UIHelper.applyBottomSystemBarInsetMargin(binding.closeView);
        UIHelper.applyBottomSystemBarInsetMargin(binding.captureButton);
        UIHelper.applyBottomSystemBarInsetMargin(binding.flashView);
        UIHelper.applyBottomSystemBarInsetMargin(binding.hintView);
        UIHelper.applyBottomSystemBarInsetPadding(binding.frameLayoutView);
        Bundle extras;
        // All extras are read only when the intent carries a bundle; otherwise every field keeps
        // its declared default.
        if ((extras = getIntent().getExtras()) != null) {
            if (extras.containsKey("videoFileFolder")) {
                videoSaveDir = getIntent().getStringExtra("videoFileFolder");
            }
            requestType = extras.getInt("requestType", 0);
            isNeedCrop = extras.getBoolean("extra_need_crop", false);
            if (extras.containsKey("extra_output_uri")) {
                extraOutput = extras.getParcelable("extra_output_uri");
            }
        }
        // For video requests a MediaRecorder is given the microphone source and always released in
        // finally; any exception is only printed, so the screen opens either way.
        if (requestType == 2) {
            try {
                MediaRecorder recorder = new MediaRecorder();
                try {
                    recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                } finally {
                    recorder.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // initialize camera
        beautyProcessor = new CameraRenderer(binding.previewView);
        binding.setActivity(this);
        binding.setFlag(requestType == 2);
        // Long press stays available for every request type except 1.
        binding.captureButton.setSupportLongPress(requestType != 1);
        binding.captureButton.setCaptureButtonListener(buttonListener);
        // Handled by CaptureMessageHandler; onDestroy removes it if it is still pending.
        handler.sendEmptyMessageDelayed(1, 3000);
        // fetch material list
        if (MaterialListLoader.instance == null) {
            // Same double-checked pattern as the hub singletons, so only one loader is created
            // even if two threads race here.
            synchronized (MaterialListLoader.class) {
                if (MaterialListLoader.instance == null) {
                    MaterialListLoader.instance = new MaterialListLoader();
                }
            }
        }
        // The observer is bound to this activity, so material results are delivered to this
        // screen.
        MaterialListLoader.instance.observe(this, new MaterialLoadObserver(this));
        // detach the live camera view from its parent
        LiveCameraController liveCameraController = LiveCameraController.INSTANCE;
        View cameraView = liveCameraController.localRenderer;
        // The view is taken off its parent before the controller is released, because a view can
        // have only one parent and it must not stay attached elsewhere.
        if (cameraView != null) {
            if (cameraView.getParent() != null) {
                ((ViewGroup) liveCameraController.localRenderer.getParent()).removeView(liveCameraController.localRenderer);
            }
            liveCameraController.release();
        }
        dataMap = new HashMap<>();
        // Enabled from the start, so this callback handles every back press on this screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // An open sticker panel closes first; otherwise the screen closes.
                if (isControlsVisible()) {
                    toggleControls();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public final void enableEdgeToEdge() {
        super.enableEdgeToEdge();
        // The same transparent style is used for light and dark themes and for both the status and
        // navigation bars.
        SystemBarStyle backHandler = SystemBarStyle.auto(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT);
        EdgeToEdge.enable(this, backHandler, backHandler);
    }

    // Returns whether panel is visible

    public final boolean isControlsVisible() {
        // Only VISIBLE counts as open, and the panel stays VISIBLE until its closing animation
        // ends, so it still reads as open while closing.
        int visibility = binding.frameLayoutView.getVisibility();
        return visibility == View.VISIBLE;
    }

    // Toggles visibility

    public final void toggleControls() {
        AnimatorSet animatorSet = this.animatorSet;
        // While an animation runs further toggles are ignored, so the state read below never
        // changes in the middle of an animation.
        if (animatorSet != null && animatorSet.isRunning()) {
            return;
        }
        this.animatorSet = new AnimatorSet();
        // collect current state
        boolean state = isControlsVisible();
        // collect animations
        ArrayList<Animator> animators = new ArrayList<>();
        animators.add(ViewAnimations.translationYAnimator(600, binding.frameLayoutView, state));
        animators.add(ViewAnimations.translationYAnimator(60, binding.closeView, !state));
        animators.add(ViewAnimations.translationYAnimator(60, binding.flashView, !state));
        animators.add(ViewAnimations.translationYAnimator(60, binding.captureButton, !state));

        View[] multiViews = {binding.closeView, binding.flashView, binding.captureButton};
        // Opening (state false) runs 1 to 0 and the three controls end GONE; closing runs 0 to 1
        // and they are made VISIBLE before it starts.
        ValueAnimator multiAnimator = ValueAnimator.ofFloat(!state ? 1.0F : 0.0F, state ? 1.0F : 0.0F);
        multiAnimator.addUpdateListener(new MultiAnimatorUpdateListener(multiViews, 7));
        // set common listener
        AnimatorSet.AnimatorListener adapter0 = new AnimatorListenerAdapter() {
            // The bottom controls show before they fade in and are gone once they have faded out.
            @Override
            public void onAnimationStart(Animator animation) {
                if (state) {
                    for (View view : multiViews) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!state) {
                    for (View view : multiViews) {
                        view.setVisibility(View.GONE);
                    }
                }
            }
        };
        multiAnimator.addListener(adapter0);
        multiAnimator.setDuration(300);
        animators.add(multiAnimator);
        // commit animation set
        AnimatorSet.AnimatorListener adapter = new AnimatorListenerAdapter() {
            // The panel shows as it starts opening and is gone once closed (isControlsVisible reads it).
            @Override
            public void onAnimationStart(Animator animation) {
                if (!state) {
                    binding.frameLayoutView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (state) {
                    binding.frameLayoutView.setVisibility(View.GONE);
                }
            }
        };
        this.animatorSet.addListener(adapter);
        this.animatorSet.playTogether(animators);
        // AnimatorSet.setDuration applies 300 ms to every child, so all animators run in step
        // whatever their own durations.
        this.animatorSet.setDuration(300);
        this.animatorSet.start();
    }

    /**
     * Silent no-op before the renderer exists; each of the six values goes with its own parameter
     * code, which only the renderer interprets.
     */
    public final void applyBeauty(BeautyInfo info) {
        if (beautyProcessor == null) {
            return;
        }
        beautyProcessor.setBeautyParam(info.getCheek(), 6);
        beautyProcessor.setBeautyParam(info.getChin(), 7);
        beautyProcessor.setBeautyParam(info.getDermabrasion(), 3);
        beautyProcessor.setBeautyParam(info.getEye(), 5);
        beautyProcessor.setBeautyParam(info.getRosy(), 1);
        beautyProcessor.setBeautyParam(info.getWhite(), 4);
    }

    @Override
    public final void onIndexChanged(int index) {
        // An index past the end of the list is ignored, so a stale index from the picker does
        // nothing.
        if (beautyInfoArrayList == null || index >= beautyInfoArrayList.size()) {
            return;
        }
        BeautyInfo info = (BeautyInfo) beautyInfoArrayList.get(index);
        if (info != null) {
            String downloadUrl = info.getFilterMaterial().downloadUrl;
            LutFilter lutFilter = beautyProcessor.imageFilter;
            // an empty url turns the filter off
            if (TextUtils.isEmpty(downloadUrl)) {
                lutFilter.enabled = false;
            } else {
                lutFilter.lutPath = downloadUrl;
                lutFilter.lutPending = true;
                lutFilter.enabled = true;
            }
            // Beauty values are applied whether or not the filter was turned on.
            applyBeauty(info);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For a result that is not OK only request code 2 cleans up the recorded file; the screen
        // stays open for every request code in that case.
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == 2) {
                // clean cache
                File file = new File(recordedVideoPath);
                file.delete();
                recordedVideoPath = null;
            }
            return;
        }
        // Code 2 returns the type, path and length in seconds; code 1 returns only the type; code
        // 4 returns a bare OK; any other code finishes without setting a result.
        if (requestCode == 2) {
            Intent result = new Intent();
            result.putExtra("camera_result_type", 2);
            result.putExtra("camera_video_path", recordedVideoPath);
            result.putExtra("camera_video_length", videoLengthMs / 1000);
            setResult(Activity.RESULT_OK, result);
        } else if (requestCode == 1) {
            Intent result = new Intent();
            result.putExtra("camera_result_type", 1);
            setResult(Activity.RESULT_OK, result);
        } else if (requestCode == 4) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        // The close icon only closes an open panel; a tap on the root view also closes it, and any
        // other click does nothing.
        if (v == controls.closeIcon) {
            if (isControlsVisible()) {
                toggleControls();
            }
        } else if (isControlsVisible() && v == binding.getRoot()) {
            toggleControls();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Order matters. The pending message is removed, then a task is posted and stateLock is
        // notified so a waiting render thread wakes up. The thread is quit with quitSafely, which
        // lets messages already due run, and only then is the camera released.
        handler.removeMessages(1);
        // stop the render thread and release the camera
        CameraRenderer beautyProcessor = this.beautyProcessor;
        beautyProcessor.queueEvent(new CameraTask(beautyProcessor, 1));
        synchronized (beautyProcessor.stateLock) {
            beautyProcessor.stateLock.notifyAll();
        }
        beautyProcessor.cameraThread.quitSafely();
        // The camera is released last, after the thread has been asked to quit, and only if one
        // was opened.
        if (beautyProcessor.camera != null) beautyProcessor.camera.release();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with onResume so the camera is held only while the screen is in the foreground.
        beautyProcessor.stopCamera();
    }

    @Override
    public final void onResume() {
        super.onResume();
        beautyProcessor.startCamera();
    }
}
