/*
 * Top bar with a back icon, a title and an optional confirm icon on the right, inflated from
 * toolbar_detail over a transparent background. XML attributes set the confirm icon's starting
 * visibility and the title, and the setters later change the icon, its click handler, the title
 * text and a gold badge beside the title.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.AttrStyleables;
import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.DimenUtils;

import app.databinding.IconTextBinding;

public class DetailToolbar extends FrameLayout {

    private IconTextBinding mBinding;

    public DetailToolbar(@NonNull Context context) {
        this(context, null);
    }

    public DetailToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setConfirmResource(int resId) {
        // A resource id of 0 makes the icon INVISIBLE, so it still takes its space.
        this.mBinding.topRightIcon.setVisibility(resId == 0 ? INVISIBLE : VISIBLE);
        this.mBinding.topRightIcon.setImageResource(resId);
    }

    public void setOnConfirmClickListener(OnClickListener listener) {
        this.mBinding.topRightIcon.setOnClickListener(listener);
    }

    public void setTbTitle(int titleId) {
        // -1 means no title and is also the constructor's default when the attribute is absent.
        if (titleId != -1) {
            this.mBinding.text.setText(titleId);
        }
    }

    public void setTbTitle(String title) {
        if (title != null) {
            this.mBinding.text.setText(title);
        }
    }

    /**
     * Draws an 18 dp square badge left of the title when vip is true and removes it when false;
     * the 2 dp padding is set either way.
     */
    public void setVip(boolean vip) {
        int size = DimenUtils.dp(18);
        Drawable drawable = this.getResources().getDrawable(R.drawable.cric_gold);
        drawable.setBounds(0, 0, size, size);
        this.mBinding.text.setCompoundDrawables(vip ? drawable : null, null, null, null);
        this.mBinding.text.setCompoundDrawablePadding(DimenUtils.dp(2));
    }

    public DetailToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mBinding = (IconTextBinding) DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), R.layout.toolbar_detail, this, true);

        this.setTransparent();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrStyleables.Toolbar);
        // Confirm icon shows by default. The same tb_confirm_view attribute is read both as a
        // resource id and as a string, and each setTbTitle call skips its empty value, so an
        // absent attribute leaves the title untouched.
        boolean showConfirm = typedArray.getBoolean(R.styleable.TitleToolbar_tb_show_confirm, true);
        int conformResourceId = typedArray.getResourceId(R.styleable.TitleToolbar_tb_confirm_view, -1);
        String conformResourceText = typedArray.getString(R.styleable.TitleToolbar_tb_confirm_view);
        this.mBinding.topRightIcon.setVisibility(showConfirm ? VISIBLE : INVISIBLE);
        // Starts with no image; setConfirmResource supplies one.
        this.mBinding.topRightIcon.setImageResource(0);
        this.setTbTitle(conformResourceId);
        this.setTbTitle(conformResourceText);
        this.mBinding.leftIcon.setOnClickListener(new DetailToolbarBackClickListener(this));
        typedArray.recycle();
    }

    private void setTransparent() {
        this.mBinding.container.setBackgroundColor(0);
    }
}
