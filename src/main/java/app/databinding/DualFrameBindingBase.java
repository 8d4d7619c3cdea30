package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

public abstract class DualFrameBindingBase extends androidx.databinding.m_2 {
    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;

    /**
     * Both arguments are FrameLayouts, so swapping them still compiles. The first becomes
     * leftFrame.
     */
    public DualFrameBindingBase(androidx.databinding.d_2 bindingComponent, View root, FrameLayout left, FrameLayout right) {
        super(root, 0, bindingComponent);
        this.leftFrame = left;
        this.rightFrame = right;
    }
}
