package app.databinding;

import android.view.View;
import android.widget.TextView;

/**
 * Exposes a single TextView and has no variables or setters.
 */
public abstract class SingleTextBinding2 extends androidx.databinding.m_2 {
	@androidx.annotation.NonNull
	public final TextView textView;

	public SingleTextBinding2(androidx.databinding.d_2 _bindingComponent, View _root, TextView _textView) {
		super(_root, 0, _bindingComponent);
		this.textView = _textView;
	}
}
