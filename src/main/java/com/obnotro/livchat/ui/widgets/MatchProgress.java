/*
 * Wraps an inflated match_progress layout and exposes setters for its background, inner padding
 * and progress; progress is shown by widening an icon and a divider and shifting an image across
 * the icon container's width.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.DeviceUtils;

import app.databinding.AvatarFrameBinding;

public class MatchProgress extends FrameLayout {
    private static final String TAG = "MatchProgress";

    private AvatarFrameBinding mBinding;

    public MatchProgress(Context context) {
        this(context, null);
    }

    public MatchProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(true); // 不走onDraw
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.match_progress, this, true);
    }

    public void changeProgressBg(int resourceId) {
        mBinding.frameLayout.setBackgroundResource(resourceId);
    }

    public void setParentBackground(int color) {
        mBinding.frameLayout.setBackgroundColor(color);
    }

    /**
     * Percent must lie within 0 to 1 inclusive, otherwise IllegalArgumentException. E.g. 0.4 with
     * a 300 px container gives a 120 px width and a 120 px shift, mirrored to −120 in
     * right-to-left layouts. Before the container is laid out its width is 0, so nothing widens.
     */
    public void setProgress(float percent) {
        if (percent < 0 || percent > 1) {
            throw new IllegalArgumentException("percent should between 0 - 1");
        }
        int width = mBinding.iconContainer.getWidth();
        int tranX = (int) (percent * width);
        ViewGroup.LayoutParams layoutParams = mBinding.icon.getLayoutParams();
        layoutParams.width = tranX;
        mBinding.icon.setLayoutParams(layoutParams);
        // The divider receives the same params object as the icon, so it gets the same width.
        mBinding.divider.setLayoutParams(layoutParams);
        mBinding.imageView.setTranslationX(DeviceUtils.isRtl() ? -tranX : tranX);
    }

    /**
     * 增加 2dp 的内边距，露出背景色。
     */
    public void showInnerPadding() {
        int padding = DeviceUtils.dipToPixels(App.instance, 2);
        mBinding.frameLayout.setPadding(padding, padding, padding, padding);
    }
}
