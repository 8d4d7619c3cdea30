/*
 * Abstract binding holding two frames and a title and a content text view of one layout, each
 * final once stored.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class FrameTextBinding3 extends androidx.databinding.ViewDataBinding {
	@androidx.annotation.NonNull
	public final FrameLayout leftFrame;
	@androidx.annotation.NonNull
	public final TextView contentView;
	@androidx.annotation.NonNull
	public final FrameLayout rightFrame;
	@androidx.annotation.NonNull
	public final TextView titleView;

	/**
	 * Unlike most bindings here, it takes the root first and the binding component last, then
	 * passes them to the base class in its usual component-then-root order.
	 */
	public FrameTextBinding3(View _root, FrameLayout _leftFrame, FrameLayout _rightFrame, TextView _titleView, TextView _contentView, androidx.databinding.DataBindingComponent _bindingComponent) {
		super(_bindingComponent, _root, 0);
		this.leftFrame = _leftFrame;
		this.rightFrame = _rightFrame;
		this.titleView = _titleView;
		this.contentView = _contentView;
	}
}
