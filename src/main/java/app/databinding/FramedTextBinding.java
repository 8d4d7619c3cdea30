/*
 * Abstract binding holding two FrameLayouts and two TextViews as final fields. They are assigned
 * once in the constructor, which passes the component, root view and zero observed fields to
 * ViewDataBinding, and no variables are declared.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FramedTextBinding extends ViewDataBinding {

    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;
    public final TextView titleText;
    public final TextView valueText;

    /**
     * bindingComponent comes last.
     */
    public FramedTextBinding(View view, FrameLayout leftFrame, FrameLayout rightFrame, TextView titleText, TextView valueText, DataBindingComponent bindingComponent) {
        super(bindingComponent, view, 0);
        this.titleText = titleText;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.valueText = valueText;
    }
}
