/*
 * Abstract binding holding the single Lottie animation view of a layout, stored once by the
 * constructor and final afterwards.
 */
package app.databinding;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieItemBinding extends androidx.databinding.ViewDataBinding {
	@androidx.annotation.NonNull
	public final LottieAnimationView animationView;

	public LottieItemBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, LottieAnimationView _animationView) {
		super(_bindingComponent, _root, 0);
		this.animationView = _animationView;
	}
}
