/*
 * Holds a single title TextView for a layout with no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public abstract class SingleTextBinding extends androidx.databinding.ViewDataBinding {

    public final TextView titleView;

    public SingleTextBinding(DataBindingComponent _bindingComponent, View _root, TextView titleView) {
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
    }
}
