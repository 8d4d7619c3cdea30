/*
 * Holds a frame container and two nested bindings for an included top part and bottom part.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FrameSlotBinding extends ViewDataBinding {

    public final FrameLayout container;
    public final GiftRowBinding bottomSlot;
    public final TextBinding2 topSlot;

    public FrameSlotBinding(DataBindingComponent bindingComponent, View root, FrameLayout container, TextBinding2 topSlot, GiftRowBinding bottomSlot) {
        // Two local field slots are reserved here, where the other view-holder bindings in this
        // package reserve none.
        super(bindingComponent, root, 2);
        this.container = container;
        this.topSlot = topSlot;
        this.bottomSlot = bottomSlot;
    }
}
