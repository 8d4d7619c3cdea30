/*
 * Abstract binding that keeps a card's button, icon and two text views as final fields, set once
 * by the constructor. The component arrives as the last parameter but goes first to
 * ViewDataBinding, along with zero observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonCardBinding extends ViewDataBinding {

    public final Button actionButton;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;

    public ButtonCardBinding(View view, Button actionButton, ImageView iconImage,
            TextView titleText, TextView subtitleText, DataBindingComponent bindingComponent) {
        super(bindingComponent, view, 0);
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
