/*
 * Shows a finished capture: preview_type 2 plays the video at video_path in a loop, and any other
 * type shows the bitmap cached in memory under "camera_bitmap_cache". Video playback pauses in
 * onStop, resumes in onStart and is stopped in onDestroy after the prepared listener is cleared.
 * Both system bars are drawn transparent over the content.
 */
package com.obnotro.livchat.module.camera;

import android.graphics.Bitmap;
import android.media.MediaPlayer;

import androidx.activity.SystemBarStyle;
import androidx.activity.EdgeToEdge;

import app.databinding.CameraPreviewBinding;

import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.utility.MultiTypeHandler;
import com.obnotro.livchat.utility.UIHelper;

/**
 * Camera preview activity
 */
public class CameraPreviewActivity extends VideoChatActivity<CameraPreviewBinding> implements MediaPlayer.OnPreparedListener {

    public static final int PREVIEW_NONE = 0x00;
    /**
     * Defaults to 1 when the extra is missing; only 2 selects video, and any other value shows the
     * cached bitmap.
     */
    public int previewType = 1;
    /**
     * Stays false unless the intent carries "AUTO_SAVE".
     */
    public boolean isAutoSave = false;

    @Override
    public final int getLayoutId() {
        return R.layout.camera_preview_layout;
    }

    @Override
    public final void initViews() {
        UIHelper.applyBottomSystemBarInsetMargin(binding.primaryImage);
        UIHelper.applyBottomSystemBarInsetMargin(binding.secondaryImage);
        previewType = getIntent().getIntExtra("preview_type", 1);
        if (getIntent().hasExtra("AUTO_SAVE")) {
            isAutoSave = getIntent().getBooleanExtra("AUTO_SAVE", false);
        }
        if (previewType == 2) {
            binding.videoView.setOnPreparedListener(this);
            binding.videoView.setVideoPath(getIntent().getStringExtra("video_path"));
            binding.videoView.start();
        } else {
            // LruCache.get returns null when the entry was evicted or never stored, which leaves
            // the image empty.
            Bitmap bitmap = (Bitmap) ((android.util.LruCache) MultiTypeHandler.getMemoryCache().target).get("camera_bitmap_cache");
            binding.tertiaryImage.setImageBitmap(bitmap);
        }
        binding.setCameraActivity(this);
    }

    @Override
    public final void enableEdgeToEdge() {
        super.enableEdgeToEdge();
        SystemBarStyle backHandler = SystemBarStyle.auto(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT);
        EdgeToEdge.enable(this, backHandler, backHandler);
    }

    @Override
    public final void onDestroy() {
        // The listener is cleared before playback stops so onPrepared can no longer be called on
        // this activity.
        if (previewType == 2) {
            binding.videoView.setOnPreparedListener(null);
            binding.videoView.stopPlayback();
        }
        super.onDestroy();
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Set once the player is ready, so the clip repeats until the screen stops.
        mediaPlayer.setLooping(true);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (previewType == 2) {
            binding.videoView.resume();
        }
    }

    @Override
    public final void onStop() {
        // Pause here pairs with resume in onStart, so video plays only while the screen is
        // visible.
        if (previewType == 2) {
            binding.videoView.pause();
        }
        super.onStop();
    }
}
