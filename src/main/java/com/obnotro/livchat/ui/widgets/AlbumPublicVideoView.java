/*
 * A single-slot variant of the video album that keeps the parent's item layout, thumbnail loading
 * and viewer. It caps the count at one, swaps the title and hint texts, and hides both the count
 * text and the lock icon.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.obnotro.livchat.R;

import app.databinding.DualImageBinding2;

public class AlbumPublicVideoView extends AlbumVideoView {
    public AlbumPublicVideoView(Context context) {
        super(context);
        init();
    }

    /**
     * Runs after the base constructor has inflated the layout, so the count text it hides already
     * exists.
     */
    private void init() {
        hideCountText();
    }

    @Override
    public int getMaxCount() {
        return 1;
    }

    @Override
    public int getTitleRes() {
        return R.string.edit_public_video;
    }

    @Override
    public int getHintTextRes() {
        return R.string.edit_public_video_hint;
    }


    @Override
    public boolean isEnableDeleteAll() {
        return true;
    }

    @Override
    public void setLockVisible(DualImageBinding2 binding, boolean visible) {
        binding.rightIcon.setVisibility(View.GONE);
    }

    public AlbumPublicVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public AlbumPublicVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


}
