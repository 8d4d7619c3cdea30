/*
 * Abstract binding holding three text views of one layout, stored in title, subtitle, footer
 * order; all share a type, so argument order alone decides which field gets which view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class TripleCaptionBinding extends androidx.databinding.ViewDataBinding {
	@androidx.annotation.NonNull
	public final TextView titleView;
	@androidx.annotation.NonNull
	public final TextView subtitleView;
	@androidx.annotation.NonNull
	public final TextView footerView;

	public TripleCaptionBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, TextView _titleView, TextView _subtitleView, TextView _footerView) {
		super(_bindingComponent, _root, 0);
		this.titleView = _titleView;
		this.subtitleView = _subtitleView;
		this.footerView = _footerView;
	}
}
