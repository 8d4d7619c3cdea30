/*
 * Holds three TextView references, title, subtitle and action, for subclasses to bind. It passes 0
 * observable fields to ViewDataBinding and keeps each view in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class ThreeTextBinding extends androidx.databinding.ViewDataBinding {

    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView actionText;

    public ThreeTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , TextView titleText
        , TextView subtitleText
        , TextView actionText
    ) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

}
