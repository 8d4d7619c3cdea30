/*
 * Abstract binding for a layout with left and right buttons, an icon, a title text and the root
 * ConstraintLayout. A subclass stores the views through this constructor and implements
 * setClickHandler to receive a single OnClickListener, which the public clickListener field can
 * hold.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class DualButtonBinding extends androidx.databinding.ViewDataBinding {

    public View.OnClickListener clickListener;

    public final Button leftButton;
    public final ImageView iconView;
    public final Button rightButton;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;

    public DualButtonBinding(androidx.databinding.DataBindingComponent bind, View root, Button leftButton, ImageView iconView,
                             Button rightButton, ConstraintLayout rootLayout, TextView titleText) {
        // No local observable fields are registered for this layout.
        super(bind, root, 0);
        this.leftButton = leftButton;
        this.iconView = iconView;
        this.rightButton = rightButton;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    public abstract void setClickHandler(View.OnClickListener handlers);

}
