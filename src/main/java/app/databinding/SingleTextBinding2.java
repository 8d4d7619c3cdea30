/*
 * Abstract binding holding one TextView of a layout; the constructor stores it and reports zero
 * observed fields to the base class.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class SingleTextBinding2 extends androidx.databinding.ViewDataBinding {
	@androidx.annotation.NonNull
	public final TextView textView;

	public SingleTextBinding2(androidx.databinding.DataBindingComponent _bindingComponent, View _root, TextView _textView) {
		super(_bindingComponent, _root, 0);
		this.textView = _textView;
	}
}
