/*
 * Holds a divider view and a title text view for subclasses, with no observable fields registered
 * with the parent.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class ItemDividerBaseBinding extends androidx.databinding.ViewDataBinding {

    public final View divider;

    public final TextView titleView;

    public ItemDividerBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            View divider, TextView titleView) {
        super(bindingComponent, root, 0);

        this.divider = divider;
        this.titleView = titleView;
    }
}
