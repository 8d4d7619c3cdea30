/*
 * Abstract base for an item row with four text views, two dividers and a click listener, passing
 * zero observable fields to the parent.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class ItemActionBinding extends androidx.databinding.ViewDataBinding {

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView actionText;

    public final View leftDivider;

    public final View rightDivider;

    public final TextView badgeText;

    /**
     * Holds the listener for subclasses; this class assigns it nowhere and leaves that to the
     * abstract setClickListener.
     */
    public View.OnClickListener clickListener;

    public ItemActionBinding(androidx.databinding.DataBindingComponent bc, View root, TextView titleText,
            TextView subtitleText, TextView actionText, View leftDivider, View rightDivider,
            TextView badgeText) {
        super(bc, root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
        this.badgeText = badgeText;
    }

    /**
     * Each implementation decides how the listener reaches the views.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);
}
