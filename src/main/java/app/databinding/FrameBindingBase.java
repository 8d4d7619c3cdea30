/*
 * Abstract base keeping a FrameLayout and an overlay view of any type as final fields set in the
 * constructor; no local fields are observed.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

public abstract class FrameBindingBase extends androidx.databinding.ViewDataBinding {
    public final FrameLayout frameView;
    public final View overlayView;

    public FrameBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, FrameLayout frame, View overlay) {
        super(bindingComponent, root, 0);
        this.frameView = frame;
        this.overlayView = overlay;
    }
}
