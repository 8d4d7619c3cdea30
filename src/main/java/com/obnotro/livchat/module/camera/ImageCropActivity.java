/*
 * Shows a bitmap read from the shared memory cache under "camera_bitmap_cache", and reads an
 * optional output Uri from the launching intent. initViews pads the root and lifts the bottom
 * buttons clear of the system bars, binds the activity to the layout, and sets the bitmap on the
 * view bound as cancelButton. enableEdgeToEdge lays the screen out behind transparent system bars.
 */
package com.obnotro.livchat.module.camera;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.activity.SystemBarStyle;
import androidx.activity.EdgeToEdge;

import app.databinding.ImageCropBinding;

import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.utility.MultiTypeHandler;
import com.obnotro.livchat.utility.UIHelper;

public class ImageCropActivity extends VideoChatActivity<ImageCropBinding> {

    public Bitmap bitmap;
    public Uri outputUri;

    @Override
    public final int getLayoutId() {
        return R.layout.image_crop_layout;
    }

    @Override
    public final void initViews() {
        UIHelper.applyTopSystemBarInsetPadding(binding.getRoot());
        UIHelper.applyBottomSystemBarInsetMargin(binding.rotateButton);
        UIHelper.applyBottomSystemBarInsetMargin(binding.confirmButton);
        binding.setActivity(this);
        // LruCache.get reads the entry without removing it, so it stays cached after this screen
        // opens.
        bitmap = (Bitmap) ((android.util.LruCache) MultiTypeHandler.getMemoryCache().target).get("camera_bitmap_cache");
        if (bitmap == null) {
            finish();
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("extra_output_uri")) {
            // outputUri stays null when the intent has no such extra.
            outputUri = getIntent().getParcelableExtra("extra_output_uri");
        }
        binding.cancelButton.setImageBitmap(bitmap);
    }

    @Override
    public final void enableEdgeToEdge() {
        super.enableEdgeToEdge();
        // One transparent style serves both the status bar and the navigation bar.
        SystemBarStyle style = SystemBarStyle.auto(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT);
        EdgeToEdge.enable(this, style, style);
    }
}
