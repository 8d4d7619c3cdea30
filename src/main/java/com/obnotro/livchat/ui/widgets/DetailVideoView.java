/*
 * Grid of private video covers in a flexbox, three per row. The constructor fixes the tile size
 * from the screen width, and setData rebuilds all tiles from the list. An item whose b field is
 * empty gets a blurred cover and a lock icon; others load plainly. Each tile's click goes to
 * DetailVideoItemClickListener with its index, and mOnItemClickListener is kept for that listener.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import co.weldania.core.types.AnchorVideoInfo;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.AppUtils;
import com.obnotro.livchat.utility.DimenUtils;
import com.obnotro.livchat.utility.UIHelper;

import com.obnotro.livchat.utility.DensityUtils;
import app.glide.transformations.OptimizedBlurTransformation;

import java.util.List;

import app.databinding.AbstractAlbumCoverBinding;
import app.databinding.FlexTagsBinding;

public class DetailVideoView extends FrameLayout {

    private static final int COLUMNS = 3;
    private static final int MARGIN = 16;

    private FlexTagsBinding mBinding;

    private int mWidth;
    private int mHeight;
    private int mMargin;

    AdapterView.OnItemClickListener mOnItemClickListener;

    public DetailVideoView(@NonNull Context context) {
        this(context, null);
    }

    public DetailVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int screenWidth = UIHelper.getScreenWidth(context);
        mMargin = DimenUtils.dp(MARGIN);
        // Integer math: screen 1080 px at density 3 gives mMargin 48, width (1080 - 96 - 96) / 3 =
        // 296 and height 296 * 120 / 98 = 362.
        mWidth = (screenWidth - mMargin * 2 - DimenUtils.dp(MARGIN) * 2) / COLUMNS;
        mHeight = mWidth * 120 / 98;

        this.mBinding = (FlexTagsBinding) DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), R.layout.view_album, this,
                true);
        // Reuses the album layout, labelling it with thirdText and hiding firstText.
        mBinding.thirdText.setText(R.string.private_videos);
        mBinding.firstText.setVisibility(GONE);
    }

    public void setData(List<AnchorVideoInfo> data) {
        // Clears old tiles so repeated calls replace the grid rather than extend it.
        mBinding.tagLayout.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            AnchorVideoInfo item = data.get(i);
            // The index decides the tile's column margins and is passed to the click listener.
            addBitmap(item.a, TextUtils.isEmpty(item.b), i);
        }
    }

    public void addBitmap(String path, boolean lock, int index) {
        AbstractAlbumCoverBinding coverBinding = (AbstractAlbumCoverBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.view_detail_video, null, false);

        float radius = DensityUtils.dipToPixelsFloat(App.instance, 2);
        float strokeWidth = DensityUtils.dipToPixelsFloat(App.instance, 10);
        coverBinding.gradient.setStyle((int) radius, (int) strokeWidth);

        ImageView img = coverBinding.cover;
        ImageView lockImg = coverBinding.lock;

        if (lock) {
            lockImg.setVisibility(VISIBLE);
            // Without a view or a path the cover stays unloaded, while the lock icon still shows.
            if (img != null && !TextUtils.isEmpty(path)) {
                Glide.with(img.getContext())
                        .load(path)
                        .transform(new OptimizedBlurTransformation(60, 2))
                        .into(img);
            }
        } else {
            lockImg.setVisibility(GONE);
            AppUtils.loadImageSafely(img, path);
            // Unlocked tiles also lose the root background.
            coverBinding.getRoot().setBackground(null);
        }
         ViewGroup.MarginLayoutParams layoutParams = new FlexboxLayout.LayoutParams(mWidth, mHeight);
        // Every tile gets mMargin on top; columns 0 and 1 also get it on the right and column 2
        // does not, so indices 0, 1, 2 get right margins 48, 48, 0 in the example above.
        if (index % COLUMNS == 0) {
            layoutParams.setMargins(0, mMargin, mMargin, 0);
        } else if (index % COLUMNS == COLUMNS - 1) {
            layoutParams.setMargins(0, mMargin, 0, 0);
        } else {
            layoutParams.setMargins(0, mMargin, mMargin, 0);
        }

        View view = coverBinding.getRoot();
        view.setOnClickListener(new DetailVideoItemClickListener(this, view, index));
        mBinding.tagLayout.addView(view, layoutParams);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
