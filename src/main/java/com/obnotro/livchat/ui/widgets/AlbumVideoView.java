/*
 * Configures the generic album grid for videos: tiles use view_album_video, thumbnails load into
 * leftIcon, and a lock icon in rightIcon marks items. Tapping an item opens VideoActivity, and
 * once eight items are present the base class hides the add tile.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import co.weldania.core.types.AnchorVideoInfo;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.mine.VideoActivity;
import com.obnotro.livchat.utility.AppUtils;

import app.account.AccountManager;
import app.databinding.DualImageBinding2;

public class AlbumVideoView extends AlbumViewBase<DualImageBinding2, AnchorVideoInfo> {
    public AlbumVideoView(Context context) {
        super(context);
    }

    @Override
    public int getMaxCount() {
        return 8;
    }

    @Override
    public int getTitleRes() {
        return R.string.edit_private_video;
    }

    @Override
    public int getHintTextRes() {
        return R.string.edit_private_video_hint;
    }

    @Override
    public int getItemViewRes() {
        return R.layout.view_album_video;
    }

    @Override
    public int getItemArrayRes() {
        return R.array.edit_video_selections;
    }

    @Override
    public boolean isEnableDeleteAll() {
        return true;
    }

    @Override
    public void setItemBitmap(DualImageBinding2 binding, String path) {
        AppUtils.loadImageSafely(binding.leftIcon, path);
    }

    @Override
    public void setLockVisible(DualImageBinding2 binding, boolean visible) {
        binding.rightIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCoverVisible(DualImageBinding2 binding, boolean visible) {

    }

    @Override
    public void setAddButtonResource(DualImageBinding2 binding) {
        // Runs once, from the base constructor, on the add tile's binding.
        binding.leftIcon.setImageResource(2131230837);
    }

    @Override
    public void viewItem(View view, AnchorVideoInfo data) {
        // Passes the item's data, the current user's jid read from a copy of the account info, and
        // the label "edit".
        VideoActivity.startWithVideoInfo(getContext(), data, AccountManager.getInstance().getUserInfoCopy().jid, "edit");
    }

    public AlbumVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlbumVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
