/*
 * Abstract binding that keeps a frame container, a divider and three text views from one layout as
 * final fields assigned in the constructor. It has no variables, and the 0 passed to super means
 * no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FrameTextBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;
    /**
     * Typed as plain View, so any view class can fill the divider slot.
     */
    public final View divider;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView actionText;

    public FrameTextBinding(DataBindingComponent bindingComponent, View root, FrameLayout frameLayout,
            View divider, TextView titleText, TextView subtitleText, TextView actionText) {
        super(bindingComponent, root, 0);
        this.frameLayout = frameLayout;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

}
