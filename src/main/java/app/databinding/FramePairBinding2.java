/*
 * Abstract binding base that stores two FrameLayouts: the constructor's rightContainer goes to
 * rightFrame and leftContainer to leftFrame.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

public abstract class FramePairBinding2 extends androidx.databinding.ViewDataBinding {

    public final FrameLayout rightFrame;
    public final FrameLayout leftFrame;

    public FramePairBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, FrameLayout rightContainer, FrameLayout leftContainer) {
        // No observable local fields.
        super(bindingComponent, root, 0);
        this.rightFrame = rightContainer;
        this.leftFrame = leftContainer;
    }
}
