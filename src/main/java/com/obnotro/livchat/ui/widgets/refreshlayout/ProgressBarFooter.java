/*
 * Load-more footer that spins a progress bar while loading. The refresh layout calls
 * onStartAnimator to show and spin the bar. It calls onFinish to spin the bar back and report how
 * long finishing takes, and setNoMoreData to hide the bar once nothing more can load. The
 * remaining callbacks do nothing.
 */
package com.obnotro.livchat.ui.widgets.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.obnotro.livchat.R;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Footer with progress bar
 */
public class ProgressBarFooter extends RelativeLayout implements RefreshFooter {

	/**
	 * Protected, so subclasses can change both fields. Translate moves the footer together with
	 * the content, and mFinishDuration is returned from onFinish in milliseconds.
	 */
	protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
	protected int mFinishDuration = 500;

	private ProgressBar mProgressBar;

	/**
	 * Set by setNoMoreData; while it is true, onFinish leaves the bar's visibility alone.
	 */
	private boolean mNoMoreData = false;

	public ProgressBarFooter(Context context) {
		super(context);
		init(context);
	}

	public ProgressBarFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ProgressBarFooter(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * Inflates the footer layout into this view and keeps the progress bar it contains. Each
	 * constructor calls this, so mProgressBar is set before any callback runs.
	 */
	private void init(Context context) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View contentViewLayout = layoutInflater.inflate(R.layout.layout_footer_progress, this, true);

		mProgressBar = contentViewLayout.findViewById(R.id.progress_bar);
	}

	@Override
	@NonNull
	public View getView() {
		return this;
	}

	@Override
	public boolean isSupportHorizontalDrag() {
		return false;
	}

	@Override
	public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) { }

	@Override
	public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) { }

	@Override
	public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) { }

	@Override
	public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
		return false;
	}

	@NonNull
	@Override
	public SpinnerStyle getSpinnerStyle() {
		return mSpinnerStyle;
	}

	@Override
	public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) { }

	@Override
	public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) { }

	@Override
	public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
		mProgressBar.setVisibility(VISIBLE);
		// Rotating 36000 degrees over 100000 ms makes 100 turns, at one turn per second.
		mProgressBar.animate().rotation((float) 36000.0).setDuration(100000);
	}

	@Override
	public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
		// Spins back to 0 degrees in 300 ms. The bar stays visible during this, unless
		// setNoMoreData hid it.
		mProgressBar.animate().rotation(0).setDuration(300);
		if (!mNoMoreData) {
			mProgressBar.setVisibility(VISIBLE);
		}

		// By default this gives the layout 500 ms for the finish step.
		return mFinishDuration;
	}

	@Override
	public boolean setNoMoreData(boolean noMoreData) {
		// Passing false only clears the flag; the bar becomes visible again at the next
		// onStartAnimator or onFinish.
		mNoMoreData = noMoreData;
		if (noMoreData && mProgressBar != null) {
			mProgressBar.setVisibility(GONE);
		}

		return true;
	}

	@Override
	public void setPrimaryColors(@ColorInt int... colors) { }
}
