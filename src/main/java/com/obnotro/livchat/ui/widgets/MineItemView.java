/*
 * Builds a settings-style row from the item_mine layout, reading an icon, title text, title color,
 * title size and divider flag from XML attributes at construction, then exposes setters to change
 * the title afterwards.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.AttrStyleables;
import com.obnotro.livchat.R;

import app.databinding.IconRowBinding;

public class MineItemView extends FrameLayout {

    private final IconRowBinding mBinding;

    public MineItemView(Context context) {
        this(context, null);
    }

    public MineItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_mine, this, true);

        // Attributes are read by position 0 to 4 in AttrStyleables.MineItemView; −1 marks an
        // absent resource and 0 an absent size, and the setters skip those values. The array is
        // recycled once every read is done.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrStyleables.MineItemView);
        int leftIcon = typedArray.getResourceId(0, -1);
        int leftTextId = typedArray.getResourceId(1, -1);
        int leftTextColorId = typedArray.getResourceId(2, -1);
        int leftTextSize = typedArray.getInteger(3, 0);
        boolean hasDivider = typedArray.getBoolean(4, false);
        if (leftIcon == -1) {
            mBinding.iconView.setVisibility(GONE);
        } else {
            mBinding.iconView.setImageResource(leftIcon);
        }
        // The divider stays hidden unless the attribute is true.
        mBinding.dividerView.setVisibility(hasDivider ? VISIBLE : GONE);
        setLeftText(leftTextId);
        setLeftTextColor(leftTextColorId);
        setLeftTextSize(leftTextSize);
        typedArray.recycle();
    }

    public void setLeftText(int leftTextId) {
        if (leftTextId != -1) {
            mBinding.titleView.setText(leftTextId);
        }
    }

    /**
     * Unlike the resource overload there is no sentinel check; the given string is applied as is.
     */
    public void setLeftText(String leftText) {
        mBinding.titleView.setText(leftText);
    }

    public void setLeftTextColor(int leftTextColorId) {
        if (leftTextColorId != -1) {
            int leftColor = getResources().getColor(leftTextColorId);
            mBinding.titleView.setTextColor(leftColor);
        }
    }

    /**
     * The value goes to TextView.setTextSize(float), which treats it as sp; values of 0 or less
     * are ignored.
     */
    public void setLeftTextSize(int leftTextSize) {
        if (leftTextSize > 0) {
            mBinding.titleView.setTextSize(leftTextSize);
        }
    }
}
