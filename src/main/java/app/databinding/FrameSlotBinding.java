package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

public abstract class FrameSlotBinding extends m_2 {

    public final FrameLayout container;
    public final GiftRowBinding bottomSlot;
    public final TextBinding2 topSlot;

    /**
     * Holds two nested bindings as final fields. The parent constructor gets 2 here, where the
     * other abstract bindings pass 0.
     */
    public FrameSlotBinding(d_2 bindingComponent, View root, FrameLayout container, TextBinding2 topSlot, GiftRowBinding bottomSlot) {
        super(root, 2, bindingComponent);
        this.container = container;
        this.topSlot = topSlot;
        this.bottomSlot = bottomSlot;
    }
}
