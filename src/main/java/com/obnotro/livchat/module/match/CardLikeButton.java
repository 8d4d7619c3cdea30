/*
 * A like button that inflates a layout with a Lottie view. Each click stops any scale pulse,
 * rewinds the animation, notifies the listener and then plays the animation from its first frame.
 * heartbeat starts an endless scale pulse that lasts until reset or the next click.
 */
package com.obnotro.livchat.module.match;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.UIHelper;

import app.databinding.LottieBinding;
import app.reaction.OnLikeListener;

public class CardLikeButton extends FrameLayout {
	private LottieBinding binding;
	private OnLikeListener onLikeListener;

	public CardLikeButton(Context context) {
		super(context);
		init();
	}
	public CardLikeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public CardLikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}
	private void init() {
		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.button_card_like, this, true);
		UIHelper.setOnClickListener(this, this::onLikeClick);

	}

	private void onLikeClick(View v) {
		// The reset comes first so the pulse stops and the Lottie animation restarts at progress 0
		// on every click, even during a running play.
		reset();
		if(onLikeListener!= null){
			onLikeListener.onLike();
		}
		binding.lottieView.playAnimation();
	}

	/**
	 * 心跳特效
	 */
	private ObjectAnimator anim;
	/**
	 * The seven keyframes are evenly spaced over 2000 ms, about 333 ms apart. The scale holds at 1
	 * until about 667 ms, swells to 1.1 at 1000 ms and returns to 1 at 1333 ms, then swells again
	 * at 1667 ms and returns to 1 at 2000 ms.
	 */
	public void heartbeat() {
		 anim = ObjectAnimator.ofPropertyValuesHolder(CardLikeButton.this,
				PropertyValuesHolder.ofFloat("scaleX", 1f, 1f, 1f, 1.1f, 1f, 1.1f, 1f),
				PropertyValuesHolder.ofFloat("scaleY", 1f, 1f, 1f, 1.1f, 1f, 1.1f, 1f)
		);
		anim.setRepeatCount(ObjectAnimator.INFINITE);
		anim.setDuration(2000);
		anim.start();
	}
	public void reset(){
		if(anim != null){
			anim.cancel();
		}
		// Cancelling leaves the view at whatever scale the pulse had reached, so both axes are set
		// back to 1.
		setScaleX(1);
		setScaleY(1);
		binding.lottieView.cancelAnimation();
		binding.lottieView.setProgress(0f);
	}

	public void setOnLikeListener(OnLikeListener onLikeListener) {
		this.onLikeListener = onLikeListener;
	}
}
