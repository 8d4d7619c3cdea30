/*
 * Row view inflated from a data-binding layout, with a title on the left, optional text on the
 * right and an icon. The constructor reads styled attributes by index and passes them through the
 * same setters callers use. In those setters, -1 or a non-positive size leaves the layout's
 * default in place, and an empty right text hides the right view.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.AttrStyleables;
import com.obnotro.livchat.R;

import app.databinding.ItemInfoBinding;

public class UserItemView extends FrameLayout {

    private ItemInfoBinding mBinding;

    public UserItemView(Context context) {
        this(context, null);
    }

    public UserItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_user_item, this, true);
        TypedArray ta = context.obtainStyledAttributes(attrs, AttrStyleables.UserItemView);
        // The icon defaults to visible, the title size to 14, and absent resources to -1.
        boolean icon = ta.getBoolean(8, true);
        int titleText = ta.getResourceId(2, -1);
        int titleColor = ta.getResourceId(3, -1);
        int titleSize = ta.getInt(4, 14);
        int subTextColor = ta.getResourceId(6, -1);
        String rightText = ta.getString(5);
        mBinding.iconView.setVisibility(icon ? VISIBLE : GONE);
        this.setLeftText(titleText);
        this.setLeftTextColor(titleColor);
        this.setLeftTextSize(titleSize);
        this.setRightTextColor(subTextColor);
        this.setRightText(rightText);
        ta.recycle();
    }

    public TextView getRightTextView() {
        // Makes the right text visible as a side effect, even if setRightText hid it because the
        // text was empty.
        mBinding.subtitleText.setVisibility(VISIBLE);
        return mBinding.subtitleText;
    }

    public void setLeftText(int leftTextRes) {
        if (leftTextRes != -1) {
            mBinding.titleText.setText(leftTextRes);
        }
    }

    public void setLeftTextColor(int leftTextColor) {
        if (leftTextColor != -1) {
            // leftTextColor is a color resource id, resolved here to a color value.
            int color = getResources().getColor(leftTextColor);
            mBinding.titleText.setTextColor(color);
        }
    }

    public void setLeftTextSize(int titleSize) {
        if (titleSize > 0) {
            // The int is widened to float and, by TextView's default unit, taken in scaled pixels
            // (sp).
            mBinding.titleText.setTextSize(titleSize);
        }
    }

    public void setRightText(String rightText) {
        if (TextUtils.isEmpty(rightText)) {
            mBinding.subtitleText.setVisibility(GONE);
        } else {
            mBinding.subtitleText.setVisibility(VISIBLE);
            mBinding.subtitleText.setText(rightText);
        }
    }

    public void setRightTextColor(int rightTextColor) {
        if (rightTextColor != -1) {
            int color = getResources().getColor(rightTextColor);
            mBinding.subtitleText.setTextColor(color);
        }
    }

    public void setRightTextVisible(boolean show) {
        // Toggles the icon view, not the right text, and uses INVISIBLE, so the icon keeps its
        // space, unlike the GONE the constructor can apply.
        mBinding.iconView.setVisibility(show ? VISIBLE : INVISIBLE);
    }
}
