/*
 * Abstract row binding holding dividers above and below, title and subtitle text, an icon, left
 * and right containers, and a nested BaseFrameTextBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for a list row that also carries an included BaseFrameTextBinding as handler.
 */
public abstract class ListItemBinding2 extends ViewDataBinding {
	
	public final View topDivider;
	
	public final TextView titleView;
	
	public final View bottomDivider;
	
	public final ConstraintLayout leftLayout;
	
	public final ConstraintLayout rightLayout;
	
	public final TextView subtitleView;
	
	public final View iconView;
	
	/**
	 * A nested binding rather than a view, so it has its own pending bindings and its own rebind
	 * cycle.
	 */
	public final BaseFrameTextBinding handler;
	
	public ListItemBinding2(DataBindingComponent parent, View root, View topDivider,
			TextView titleView, View bottomDivider,
			ConstraintLayout leftLayout, ConstraintLayout rightLayout,
			TextView subtitleView, View iconView,
			BaseFrameTextBinding handler) {
		// The 1 reserves one observable local field slot, so a subclass can register one
		// observable at local field id 0.
		super(parent, root, 1);
		this.topDivider = topDivider;
		this.titleView = titleView;
		this.bottomDivider = bottomDivider;
		this.leftLayout = leftLayout;
		this.rightLayout = rightLayout;
		this.subtitleView = subtitleView;
		this.iconView = iconView;
		this.handler = handler;
	}
}
