/*
 * Abstract binding holding three text labels of one layout. Although labelThree is declared first,
 * the constructor takes labelOne, labelTwo, labelThree in that order.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class TripleLabelBinding extends androidx.databinding.ViewDataBinding {
	@androidx.annotation.NonNull
	public final TextView labelThree;
	@androidx.annotation.NonNull
	public final TextView labelOne;
	@androidx.annotation.NonNull
	public final TextView labelTwo;

	public TripleLabelBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, TextView _labelOne, TextView _labelTwo, TextView _labelThree) {
		super(_bindingComponent, _root, 0);
		this.labelOne = _labelOne;
		this.labelTwo = _labelTwo;
		this.labelThree = _labelThree;
	}
}
