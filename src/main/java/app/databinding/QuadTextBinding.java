/*
 * Holds the four text views of a layout with a title, a subtitle, a description and an action, for
 * direct access; it binds no data and tracks no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class QuadTextBinding extends ViewDataBinding {

    public final TextView actionText;
    public final TextView descText;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * The parameters are ordered title, subtitle, description, action, which is the order
     * subclasses must pass their views in.
     */
    public QuadTextBinding(DataBindingComponent bindingComponent, View root, TextView titleText, TextView subtitleText, TextView descText, TextView actionText) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descText = descText;
        this.actionText = actionText;
    }
}
