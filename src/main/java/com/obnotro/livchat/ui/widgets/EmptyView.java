/*
 * Placeholder panel that shows a message and an image for no network, no data or a failed load,
 * and can also show those messages as a toast. It starts GONE and becomes visible only through the
 * show methods. Clicks on its root layout, and on the image once showEmptyData has run, are passed
 * to the listener set with setListener. showStatus maps a status constant to one of the show
 * methods.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.R;

import app.databinding.HeaderBinding;

public class EmptyView extends FrameLayout implements View.OnClickListener{
    public static final int STATUS_NO_NETWORK = 0;
    public static final int STATUS_NO_DATA = 1;
    public static final int STATUS_LOAD_FAILED = 2;
    private HeaderBinding mBinding;

    /**
     * Zero means no custom image was set, and showEmptyData then falls back to a fixed drawable
     * id.
     */
    private int emptyImageRes;
    /**
     * Starts as the no_data_empty string in init and is also the toast text for STATUS_NO_DATA.
     */
    private String emptyText;
    private View.OnClickListener mListener;

    public EmptyView(@NonNull Context context) {
        super(context);
        init();
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_empty, this, true);
        emptyText = getContext().getString(R.string.no_data_empty);
        mBinding.rootLayout.setOnClickListener(this);
        setVisibility(GONE);
    }

    /**
     * Hides only the clickable root layout; the visibility of this view itself is left unchanged.
     */
    public void hideRetry(){
        mBinding.rootLayout.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        if(mListener != null){
            mListener.onClick(v);
        }
    }

    public void setEmptyImageRes(int emptyImageRes) {
        this.emptyImageRes = emptyImageRes;
    }

    public void setEmptyText(String emptyText){
        this.emptyText = emptyText;
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    public void showEmptyData(){
        mBinding.nameText.setText(emptyText);
        mBinding.avatarView.setImageResource(emptyImageRes != 0 ? emptyImageRes : 2131232212);
        mBinding.avatarView.setOnClickListener(this);
        setVisibility(VISIBLE);
    }

    public void showLoadFail(){
        mBinding.nameText.setText(R.string.load_failed);
        mBinding.avatarView.setImageResource(2131232214);
        setVisibility(VISIBLE);
    }

    public void showNoNetWork(){
        mBinding.nameText.setText(getContext().getString(R.string.no_connection));
        mBinding.avatarView.setImageResource(2131232213);
        setVisibility(VISIBLE);
    }

    public void showStatus(int status, boolean skipView, boolean showToast, boolean hideRetry) {
        // Every call shows the root layout first, undoing hideRetry. It is hidden again only for
        // STATUS_NO_DATA with hideRetry set.
        mBinding.rootLayout.setVisibility(VISIBLE);
        // With skipView true, the panel content and its visibility stay as they are, and only the
        // toast below can appear.
        if(!skipView){
            switch (status){
                case STATUS_NO_NETWORK:
                    showNoNetWork();
                    break;
                case STATUS_NO_DATA:
                    showEmptyData();
                    if(hideRetry){
                        mBinding.rootLayout.setVisibility(GONE);
                    }
                    break;
                case STATUS_LOAD_FAILED:
                    showLoadFail();
                    break;
            }
        }
        if(showToast){
            // Any status other than the three constants keeps text as emptyText, the same as
            // STATUS_NO_DATA.
            String text = emptyText;
            switch (status){
                case STATUS_NO_NETWORK:
                    text = getContext().getString(R.string.no_connection);
                    break;
                case STATUS_NO_DATA:
                        break;
                case STATUS_LOAD_FAILED:
                    text = getContext().getString(R.string.load_failed);
                    break;
            }
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
