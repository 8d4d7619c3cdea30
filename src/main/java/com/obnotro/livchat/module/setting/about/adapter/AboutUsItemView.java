/*
 * A frame view holding one line of text. The constructor inflates item_about_us_view attached to
 * this frame, so bindData can set the text on any instance right after it is built.
 */
package com.obnotro.livchat.module.setting.about.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.R;

import app.databinding.SingleTextBinding2;

public class AboutUsItemView extends FrameLayout {

    private SingleTextBinding2 mBinding;

    public AboutUsItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_about_us_view, this, true);
    }

    public void bindData(String text) {
        mBinding.textView.setText(text);
    }

}
