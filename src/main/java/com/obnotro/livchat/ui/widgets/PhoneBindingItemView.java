/*
 * Builds a row from the item_phone_binding layout with an optional icon, a left title and a right
 * subtitle, styling them from XML attributes at construction. Public setters change the title
 * text, title color, subtitle text and both text sizes afterwards; the subtitle color is set only
 * from XML.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.AttrStyleables;
import com.obnotro.livchat.R;

import app.databinding.ImageTextsBinding;

public class PhoneBindingItemView extends FrameLayout {

    private final ImageTextsBinding mBinding;

    public PhoneBindingItemView(Context context) {
        this(context, null);
    }

    public PhoneBindingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhoneBindingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_phone_binding, this, true);

        // Attributes are read by position 0 to 5 in AttrStyleables.PhoneBindingItemView; −1 marks
        // an absent resource and 0 an absent dimension, and the helpers skip those. Dimensions
        // come back in pixels, e.g. 14 sp at scaledDensity 3 reads as 42.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrStyleables.PhoneBindingItemView);
        int leftIcon = typedArray.getResourceId(0, -1);
        int leftTextId = typedArray.getResourceId(1, -1);
        int leftTextColorId = typedArray.getResourceId(2, -1);
        float leftTextSize = typedArray.getDimension(3, 0);

        int rightTextColorId = typedArray.getResourceId(4, -1);
        float rightTextSize = typedArray.getDimension(5, 0);

        if (leftIcon == -1) {
            mBinding.iconView.setVisibility(GONE);
        } else {
            mBinding.iconView.setImageResource(leftIcon);
        }

        setLeftText(leftTextId);
        setLeftTextColor(leftTextColorId);
        // The inner size helpers apply the value in pixels, because getDimension has already
        // converted it.
        setLeftTextSizeInner(leftTextSize);

        setRightTextColor(rightTextColorId);
        setRightTextSizeInner(rightTextSize);
        typedArray.recycle();
    }

    public void setLeftText(int leftTextId) {
        if (leftTextId != -1) {
            mBinding.titleView.setText(leftTextId);
        }
    }

    /**
     * No null or sentinel check; the string is applied as given.
     */
    public void setRightText(String rightText) {
        mBinding.subtitleView.setText(rightText);
    }

    public void setLeftTextColor(int leftTextColorId) {
        if (leftTextColorId != -1) {
            int leftColor = getResources().getColor(leftTextColorId);
            mBinding.titleView.setTextColor(leftColor);
        }
    }

    private void setRightTextColor(int rightTextColorId) {
        if (rightTextColorId != -1) {
            int rightColor = getResources().getColor(rightTextColorId);
            mBinding.subtitleView.setTextColor(rightColor);
        }
    }

    private void setLeftTextSizeInner(float leftTextSize) {
        if (leftTextSize > 0) {
            mBinding.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        }
    }

    /**
     * Unlike the inner helper, this passes the value to setTextSize(float), which treats it as sp,
     * so callers give sp here; values of 0 or less are ignored.
     */
    public void setLeftTextSize(float leftTextSize) {
        if (leftTextSize > 0) {
            mBinding.titleView.setTextSize(leftTextSize);
        }
    }

    private void setRightTextSizeInner(float rightTextSize) {
        if (rightTextSize > 0) {
            mBinding.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        }
    }

    public void setRightTextSize(float rightTextSize) {
        if (rightTextSize > 0) {
            mBinding.subtitleView.setTextSize(rightTextSize);
        }
    }
}
