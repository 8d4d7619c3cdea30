package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

/**
 * Five views fixed at construction; no variables are bound.
 */
public abstract class FrameTextBinding extends m_2 {

    public final FrameLayout frameLayout;
    public final View divider;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView actionText;

    public FrameTextBinding(d_2 bindingComponent, View root, FrameLayout frameLayout,
            View divider, TextView titleText, TextView subtitleText, TextView actionText) {
        // Passes 0 to the superclass, like the other abstract bindings.
        super(root, 0, bindingComponent);
        this.frameLayout = frameLayout;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

}
