package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

public abstract class FramePairBinding extends m_2 {

    public final FrameLayout leftContainer;
    public final FrameLayout rightContainer;

    /**
     * Both containers are FrameLayouts, so swapping the arguments compiles and silently exchanges
     * the sides.
     */
    public FramePairBinding(d_2 bindingComponent, View root, FrameLayout leftContainer, FrameLayout rightContainer) {
        super(root, 0, bindingComponent);
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
    }
}
