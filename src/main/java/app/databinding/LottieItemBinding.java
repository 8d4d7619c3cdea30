package app.databinding;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieItemBinding extends androidx.databinding.m_2 {
	@androidx.annotation.NonNull
	public final LottieAnimationView animationView;

	/**
	 * A single animation view, with no variables, setters or dirty flags at this level.
	 */
	public LottieItemBinding(androidx.databinding.d_2 _bindingComponent, View _root, LottieAnimationView _animationView) {
		super(_root, 0, _bindingComponent);
		this.animationView = _animationView;
	}
}
