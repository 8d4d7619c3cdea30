/*
 * Holds a divider view and four text labels, top, middle, bottom and action, for an information
 * row; subclasses supply all of them once through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public  abstract class AbstractInfoBinding extends ViewDataBinding {
public final View divider;
public final TextView topLabel;
public final TextView middleLabel;
public final TextView bottomLabel;
public final TextView actionLabel;
	/**
	 * Every label is a TextView, so the argument order alone decides which label lands in which
	 * field.
	 */
	public AbstractInfoBinding( DataBindingComponent bindingComponent,  View root, View divider, TextView topLabel, TextView middleLabel, TextView bottomLabel, TextView actionLabel){
        super(bindingComponent, root, 0);
        this.divider = divider;
        this.topLabel = topLabel;
        this.middleLabel = middleLabel;
        this.bottomLabel = bottomLabel;
        this.actionLabel = actionLabel;
	}
}
