/*
 * Overlay view that shows loading, error and empty states through an inflated layout and uses a
 * Handler to delay its work. loading() shows the content frame and, when the network is down,
 * posts a timeout that re-checks the network 1200 ms later and sets the matching message. hide()
 * drops that timeout and hides the view after 1000 ms, while showEmptyPage and showLoadFailView
 * switch to the bottom bar. destroy() cancels both posts and nulls the handler, after which hide()
 * does nothing.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.DeviceUtils;

import app.databinding.FrameBinding;

public class TipsView extends FrameLayout implements View.OnClickListener {

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the view, so the
     * delayed posts run on that thread.
     */
    private Handler mHandler = new Handler();

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            TipsView.this.setVisibility(GONE);
        }
    };

    Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (DeviceUtils.isNetworkAvailable(App.instance)) {
                mBinding.titleText.setText(getContext().getString(R.string.load_failed));
                mBinding.iconView.setImageResource(2131232214);
            } else {
                mBinding.titleText.setText(getContext().getString(R.string.no_connection));
                mBinding.iconView.setImageResource(2131232213);
            }
        }
    };

    private FrameBinding mBinding;
    private WidgetCallback mListener;

    public TipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TipsView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Gives the view match-parent width and wrap-content height before inflating; a parent
        // that adds it with its own params replaces these.
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.loading_layout, this, true);
        mBinding.headerLayout.setOnClickListener(this);
        loading();
    }

    public void setListener(WidgetCallback listener) {

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Sets no_connection text and returns false when offline, otherwise sets load_failed and
     * returns true, so the title changes on every call.
     */
    private boolean checkNet() {
        if (!DeviceUtils.isNetworkAvailable(App.instance)) {
            mBinding.titleText.setText(getContext().getString(R.string.no_connection));
            mBinding.iconView.setImageResource(2131232213);
            return false;
        } else {
            mBinding.titleText.setText(getContext().getString(R.string.load_failed));
            mBinding.iconView.setImageResource(2131232214);
        }
        return true;
    }

    public void destroy() {
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
            mHandler.removeCallbacks(timeout);
            mHandler = null;
        }
    }

    public void hide() {
        if (mHandler != null) {
            mHandler.removeCallbacks(timeout);
            mHandler.postDelayed(runnable, 1000);
        }
    }

    public void loading() {
        this.setVisibility(VISIBLE);
        mBinding.bottomBar.setVisibility(INVISIBLE);
        mBinding.contentFrame.setVisibility(VISIBLE);
        isNeedLoad();
    }

    private void isNeedLoad() {
        // checkNet is evaluated first, so it still runs and changes the title after destroy();
        // only the post is skipped.
        if (!checkNet() && mHandler != null) {
            mHandler.postDelayed(timeout, 1200);
        }
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void showEmptyPage(String txt) {
        this.setVisibility(VISIBLE);
        if (mHandler != null) {
            // Cancels a pending timeout so it cannot overwrite the empty text, but a hide()
            // already posted still hides the view.
            mHandler.removeCallbacks(timeout);
        }
        mBinding.contentFrame.setVisibility(INVISIBLE);
        mBinding.titleText.setText(txt);
        mBinding.iconView.setImageResource(2131232212);
        mBinding.bottomBar.setVisibility(VISIBLE);
    }

    /**
     * Unlike showEmptyPage, this leaves a pending timeout in place and keeps the current title and
     * icon.
     */
    public void showLoadFailView() {
        this.setVisibility(VISIBLE);
        mBinding.bottomBar.setVisibility(VISIBLE);
        mBinding.contentFrame.setVisibility(INVISIBLE);
    }
}
