/*
 * Abstract binding holding an icon, a LinearLayout and a title and subtitle text view of one row
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class GiftRowBinding extends androidx.databinding.ViewDataBinding {
	@androidx.annotation.NonNull
	public final LinearLayout layoutView;
	@androidx.annotation.NonNull
	public final TextView subtitleView;
	@androidx.annotation.NonNull
	public final ImageView iconView;
	@androidx.annotation.NonNull
	public final TextView titleView;

	/**
	 * Takes the root first and the binding component last, then hands them to the base class as
	 * component then root; view arguments come as icon, layout, title, subtitle.
	 */
	public GiftRowBinding(View _root, ImageView _iconView, LinearLayout _layoutView, TextView _titleView, TextView _subtitleView, androidx.databinding.DataBindingComponent _bindingComponent) {
		super(_bindingComponent, _root, 0);
		this.iconView = _iconView;
		this.layoutView = _layoutView;
		this.titleView = _titleView;
		this.subtitleView = _subtitleView;
	}
}
