package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

public abstract class FrameBindingBase extends androidx.databinding.m_2 {
    public final FrameLayout frameView;
    public final View overlayView;

    /**
     * Takes a frame and an overlay view, in that order. Both are fixed at construction.
     */
    public FrameBindingBase(androidx.databinding.d_2 bindingComponent, View root, FrameLayout frame, View overlay) {
        super(root, 0, bindingComponent);
        this.frameView = frame;
        this.overlayView = overlay;
    }
}
