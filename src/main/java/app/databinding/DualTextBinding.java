/*
 * Stores the title and description text views of a two-text layout for direct access; the
 * constructor takes the title first, then the description, and tracks no observables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DualTextBinding extends ViewDataBinding {

    public final TextView descText;
    public final TextView titleText;

    public DualTextBinding(DataBindingComponent bindingComponent, View root, TextView titleText, TextView descText) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.descText = descText;
    }
}
