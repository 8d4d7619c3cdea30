/*
 * Abstract binding holding an icon and a title and a subtitle text view of one layout; the
 * constructor stores them once, in parameter order, and they stay final afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageTextsBinding extends androidx.databinding.ViewDataBinding {
	@androidx.annotation.NonNull
	public final ImageView iconView;
	@androidx.annotation.NonNull
	public final TextView titleView;
	@androidx.annotation.NonNull
	public final TextView subtitleView;

	public ImageTextsBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, ImageView _iconView, TextView _titleView, TextView _subtitleView) {
		super(_bindingComponent, _root, 0);
		this.iconView = _iconView;
		this.titleView = _titleView;
		this.subtitleView = _subtitleView;
	}
}
