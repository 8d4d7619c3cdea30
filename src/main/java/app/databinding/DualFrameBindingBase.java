/*
 * Abstract base holding a left and a right FrameLayout, fixed at construction; the 0 passed upward
 * means no local fields are observed.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

public abstract class DualFrameBindingBase extends androidx.databinding.ViewDataBinding {
    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;

    public DualFrameBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, FrameLayout left, FrameLayout right) {
        super(bindingComponent, root, 0);
        this.leftFrame = left;
        this.rightFrame = right;
    }
}
