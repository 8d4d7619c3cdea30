package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

public abstract class FrameContainerBaseBinding extends androidx.databinding.m_2 {

    public final FrameLayout contentFrame;

    public final FrameLayout bottomBar;

    public FrameContainerBaseBinding(androidx.databinding.d_2 bindingComponent, View root,
            FrameLayout contentFrame, FrameLayout bottomBar) {
        // Passes 0; both fields are plain FrameLayout views with no nested binding.
        super(root, 0, bindingComponent);

        this.contentFrame = contentFrame;
        this.bottomBar = bottomBar;
    }
}
