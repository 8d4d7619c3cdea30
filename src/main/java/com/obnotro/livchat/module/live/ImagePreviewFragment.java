/*
 * Fragment that shows one image whose URL travels in its arguments Bundle under "imageUrl".
 * newInstance stores the URL, and tryLazyLoad reads it back to load the left image. The
 * overlayVisible and centerCrop flags must be set before loading to take effect.
 */
package com.obnotro.livchat.module.live;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.AppUtils;

import app.databinding.TwoImageBinding;
import app.fragment.BaseFragment2;
import app.chat.ui.DispatchingClickListener;

public class ImagePreviewFragment extends BaseFragment2<TwoImageBinding> {

    /**
     * When true, the right image is made visible at load time; nothing here hides it again.
     */
    public boolean overlayVisible = false;

    public boolean centerCrop = false;

    public ImageView imageView;

    /** Handed the taps on the picture (DispatchingClickListener kind 20); none by default. */
    public View.OnClickListener clickListener;

    public static ImagePreviewFragment newInstance(String imageUrl) {
        Bundle args = new Bundle();
        args.putString("imageUrl", imageUrl);
        // 设置参数
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_image;
    }

    @Override
    public final void tryLazyLoad() {
        // Relies on the fragment having been created through newInstance, so that its arguments
        // hold the URL.
        String imageUrl = getArguments().getString("imageUrl");
        AppUtils.loadImageSafely(binding.leftImage, imageUrl);
        if (overlayVisible) {
            binding.rightImage.setVisibility(View.VISIBLE);
        }
        if (centerCrop) {
            // Only switches to CENTER_CROP; when the flag is false, the layout's own scale type
            // stays in effect.
            binding.leftImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        binding.getRoot().setOnClickListener(new DispatchingClickListener(this, 20));
    }
}
