/*
 * Abstract binding for a card that keeps its background, layout, three text views and divider as
 * final fields, with zero observed fields passed to ViewDataBinding. Subclasses implement
 * setClickListener for the clickListener field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ClickableCardBinding extends ViewDataBinding {

    public final View background;
    public final ConstraintLayout cardLayout;
    public final TextView detailText;
    public final View divider;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Not final and not assigned here, so it is null until something sets it.
     */
    public View.OnClickListener clickListener;

    /**
     * Parameter order differs from field order; each view is assigned by name, not by position.
     */
    public ClickableCardBinding(DataBindingComponent bindingComponent, View view,
            View background, ConstraintLayout cardLayout, TextView titleText, TextView subtitleText, TextView detailText, View divider) {
        super(bindingComponent, view, 0);
        this.background = background;
        this.cardLayout = cardLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.divider = divider;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);
}
