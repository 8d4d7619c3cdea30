/*
 * Frame layout that inflates layout_empty_data into itself and offers setters for its image and
 * prompt text, each forwarding to the bound views.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;

import app.databinding.IconFrameBindingBase;

public class EmptyDataView extends FrameLayout {
    private IconFrameBindingBase mBinding;

    public EmptyDataView(@NonNull Context context) {
        super(context);
        init();
    }

    public EmptyDataView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyDataView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // RecyclerView layout params (full width, content height) let this view sit directly
        // inside a RecyclerView as a child.
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // Passing true attaches the inflated layout to this view, so mBinding is ready once any
        // constructor returns.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_empty_data, this, true);
    }

    public void setEmptyImageRes(int resId){
        mBinding.iconView.setImageResource(resId);
    }

    public void setPromptText(String text){
        mBinding.labelView.setText(text);
    }
}
