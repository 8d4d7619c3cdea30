/*
 * Configures the generic album grid for photos, with up to five tiles from view_album_image and
 * the base class's default album title. Images load into leftImage, and a cover marker in
 * rightImage shows on the first tile. Item data is a plain String, and tapping an item opens
 * DisplayPictureActivity with the tapped view.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.display.DisplayPictureActivity;
import com.obnotro.livchat.utility.AppUtils;

import app.databinding.DualImageBinding;

public class AlbumView extends AlbumViewBase<DualImageBinding, String> {
    public AlbumView(Context context) {
        super(context);
    }

    @Override
    public int getMaxCount() {
        return 5;
    }

    @Override
    public int getHintTextRes() {
        return R.string.edit_album_hint;
    }

    @Override
    public int getItemViewRes() {
        return R.layout.view_album_image;
    }

    @Override
    public int getItemArrayRes() {
        return R.array.edit_photo_selections;
    }

    @Override
    public boolean isEnableDeleteAll() {
        return false;
    }

    @Override
    public void setLockVisible(DualImageBinding binding, boolean visible) {

    }

    @Override
    public void setItemBitmap(DualImageBinding binding, String path) {
        AppUtils.loadImageSafely(binding.leftImage, path);
    }

    @Override
    public void setCoverVisible(DualImageBinding binding, boolean visible) {
        binding.rightImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAddButtonResource(DualImageBinding binding) {
        binding.leftImage.setImageResource(2131230836);
    }

    @Override
    public void viewItem(View view, String data) {
        DisplayPictureActivity.show(getContext(), view, data);
    }

    public AlbumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlbumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
