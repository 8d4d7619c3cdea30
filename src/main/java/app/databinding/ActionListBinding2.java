/*
 * Abstract binding for a row with a title, a subtitle and a left and a right constraint container;
 * subclasses store the row's click handler by implementing setClickListener.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActionListBinding2 extends ViewDataBinding {
	
	public final TextView titleView;
	
	public final TextView subtitleView;
	
	public final ConstraintLayout leftLayout;
	
	public final ConstraintLayout rightLayout;
	public View.OnClickListener clickListener;
	
	public ActionListBinding2(DataBindingComponent parent, View root, TextView titleView,
			TextView subtitleView, ConstraintLayout leftLayout,
			ConstraintLayout rightLayout) {
		// The 0 is the number of observable local fields the base class keeps listener slots for,
		// so none are reserved here.
		super(parent, root, 0);
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.leftLayout = leftLayout;
		this.rightLayout = rightLayout;
	}
	
	public abstract void setClickListener(View.OnClickListener clickListener);
}
