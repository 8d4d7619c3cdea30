package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

public abstract class FramePairBinding2 extends androidx.databinding.m_2 {

    public final FrameLayout rightFrame;
    public final FrameLayout leftFrame;

    public FramePairBinding2(androidx.databinding.d_2 bindingComponent, View root, FrameLayout rightContainer, FrameLayout leftContainer) {
        // Passes 0 for the count that BaseBinding calls localFieldCount.
        super(root, 0, bindingComponent);
        this.rightFrame = rightContainer;
        this.leftFrame = leftContainer;
    }
}
