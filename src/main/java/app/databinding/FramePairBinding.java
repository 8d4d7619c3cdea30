/*
 * Holds two frame containers, left and right, into which other content can be placed; it binds no
 * data and tracks no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FramePairBinding extends ViewDataBinding {

    public final FrameLayout leftContainer;
    public final FrameLayout rightContainer;

    public FramePairBinding(DataBindingComponent bindingComponent, View root, FrameLayout leftContainer, FrameLayout rightContainer) {
        super(bindingComponent, root, 0);
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
    }
}
