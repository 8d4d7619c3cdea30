/*
 * A frame view wrapping a single text. During construction init inflates item_setting_view
 * attached to this frame, and bindData then only replaces the text of that binding's textView.
 */
package com.obnotro.livchat.module.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.R;

import app.databinding.TextBinding;

public class SettingItemView extends FrameLayout {


    private TextBinding mBinding;

    public SettingItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_setting_view, this, true);
    }

    public void bindData(String text) {
        mBinding.textView.setText(text);
    }

}
