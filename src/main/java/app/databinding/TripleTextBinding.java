/*
 * Abstract binding holding three text views of one layout. footerView is declared first, but the
 * constructor takes title, subtitle, then footer, and since all are TextViews a wrong order still
 * compiles.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class TripleTextBinding extends androidx.databinding.ViewDataBinding {
	@androidx.annotation.NonNull
	public final TextView footerView;
	@androidx.annotation.NonNull
	public final TextView titleView;
	@androidx.annotation.NonNull
	public final TextView subtitleView;

	public TripleTextBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, TextView _titleView, TextView _subtitleView, TextView _footerView) {
		super(_bindingComponent, _root, 0);
		this.titleView = _titleView;
		this.subtitleView = _subtitleView;
		this.footerView = _footerView;
	}
}
