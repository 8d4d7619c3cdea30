/*
 * Shows an empty state for a like list. The view stays hidden until showEmptyData. Callers set the
 * isILike and isVIP flags, then call showEmptyData, which uses the flags to choose the prompt text
 * and the action button. The flags are read only at that moment, so changing them afterwards needs
 * another showEmptyData call. Clicks that arrive through onClick are passed on to the listener set
 * with setListener.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;

import app.databinding.AbstractDescNaviBinding;

public class LikeShipEmptyView extends FrameLayout implements View.OnClickListener {
    AbstractDescNaviBinding mBinding;
    private View.OnClickListener mListener;
    boolean isILike = false;
    private boolean isVIP = false;

    public LikeShipEmptyView(Context context) {
        super(context);
        init();
    }

    public LikeShipEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LikeShipEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void decorButton() {
        // Only when both flags are false does the button offer the VIP trial; if either flag is
        // true it offers search. Each call replaces the button's click listener with a new one.
        if (!isILike && !isVIP) {
            mBinding.naviTV.setText(R.string.vip_free_trial_tip);
            mBinding.naviLayout.setOnClickListener(new LikeShipBecomeVipClickListener(this));
        } else {
            mBinding.naviTV.setText(R.string.likeship_Iliked_empty_start_search);
            mBinding.naviLayout.setOnClickListener(new LikeShipSearchClickListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click is ignored.
        if (mListener != null)
            mListener.onClick(v);
    }

    private String getEmptyText() {
        // The default text is always replaced, because every branch assigns emptyText, and isILike
        // takes precedence over isVIP.
        String emptyText = getContext().getString(R.string.no_data_empty);
        if (isILike) {
            emptyText = App.instance.getString(R.string.likeship_Iliked_empty_prompt);
        } else if (isVIP) {
            emptyText = App.instance.getString(R.string.likeship_likedme_empty_prompt_vip);
        } else {
            emptyText = App.instance.getString(R.string.likeship_likedme_empty_prompt_no_vip);
        }
        return emptyText;
    }

    private void init() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_like_ship_empty, this, true);
        // Starts hidden so that nothing appears until showEmptyData has set the text.
        setVisibility(GONE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isILike() {
        return isILike;
    }

    public boolean isVIP() {
        return isVIP;
    }

    public void setILike(boolean ILike) {
        isILike = ILike;
    }

    public void setListener(OnClickListener l) {
        mListener = l;
    }

    public void setVIP(boolean VIP) {
        isVIP = VIP;
    }

    public void showEmptyData() {
        mBinding.descTv.setText(getEmptyText());
        decorButton();
        setVisibility(VISIBLE);
    }
}
