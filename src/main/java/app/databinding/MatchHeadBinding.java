/*
 * Abstract binding that gives direct access to nine views of a header layout: an animation, two
 * icons, two text views, a progress widget, a custom head view and two constraint layouts.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.obnotro.livchat.module.match.MatchPageHeadView;
import com.obnotro.livchat.ui.widgets.MatchProgress;

public abstract class MatchHeadBinding extends androidx.databinding.ViewDataBinding {
	@androidx.annotation.NonNull
	public final LottieAnimationView animationView;
	@androidx.annotation.NonNull
	public final ImageView iconView;
	@androidx.annotation.NonNull
	public final TextView textView;
	@androidx.annotation.NonNull
	public final ImageView badgeIcon;
	@androidx.annotation.NonNull
	public final ConstraintLayout topLayout;
	@androidx.annotation.NonNull
	public final ConstraintLayout bottomLayout;
	@androidx.annotation.NonNull
	public final MatchPageHeadView headView;
	@androidx.annotation.NonNull
	public final MatchProgress progressView;
	@androidx.annotation.NonNull
	public final TextView statusView;

	/**
	 * Arguments follow field order; iconView and badgeIcon are both ImageViews, textView and
	 * statusView both TextViews, and topLayout and bottomLayout both ConstraintLayouts, so
	 * swapping a same-typed pair compiles but wires the wrong view.
	 */
	public MatchHeadBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, LottieAnimationView _animationView, ImageView _iconView, TextView _textView, ImageView _badgeIcon, ConstraintLayout _topLayout, ConstraintLayout _bottomLayout, MatchPageHeadView _headView, MatchProgress _progressView, TextView _statusView) {
		super(_bindingComponent, _root, 0);
		this.animationView = _animationView;
		this.iconView = _iconView;
		this.textView = _textView;
		this.badgeIcon = _badgeIcon;
		this.topLayout = _topLayout;
		this.bottomLayout = _bottomLayout;
		this.headView = _headView;
		this.progressView = _progressView;
		this.statusView = _statusView;
	}
}
