/*
 * Abstract base for a selectable row made of an icon, a label, a radio button, an arrow icon, a
 * divider and a container. It passes zero observable fields to the parent, and each view is a
 * final field assigned once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

public abstract class RadioItemBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView icon;
    public final View divider;
    public final LinearLayout container;
    public final ImageView arrowIcon;
    public final RadioButton radioButton;
    public final TextView labelText;

    public RadioItemBinding(androidx.databinding.DataBindingComponent bc, View root, ImageView icon,
            View divider, LinearLayout container, ImageView arrowIcon,
            RadioButton radioButton, TextView labelText) {
        super(bc, root, 0);
        this.icon = icon;
        this.divider = divider;
        this.container = container;
        this.arrowIcon = arrowIcon;
        this.radioButton = radioButton;
        this.labelText = labelText;
    }
}
