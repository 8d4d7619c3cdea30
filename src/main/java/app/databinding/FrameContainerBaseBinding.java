/*
 * Holds two frame views of a container layout, a content frame and a bottom bar, for subclasses to
 * use. It observes no fields, since the parent is given a count of zero.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

public abstract class FrameContainerBaseBinding extends androidx.databinding.ViewDataBinding {

    public final FrameLayout contentFrame;

    public final FrameLayout bottomBar;

    public FrameContainerBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            FrameLayout contentFrame, FrameLayout bottomBar) {
        super(bindingComponent, root, 0);

        this.contentFrame = contentFrame;
        this.bottomBar = bottomBar;
    }
}
