/*
 * Holds a text label and the FrameLayout it sits in; the constructor stores both and registers no
 * observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public  abstract class AbstractSimpleTextBinding extends ViewDataBinding {
public final FrameLayout container;
public final TextView label;
	public AbstractSimpleTextBinding( DataBindingComponent bindingComponent,  View root, FrameLayout container, TextView label){
        super(bindingComponent, root, 0);
        this.container = container;
        this.label = label;
	}
}
