package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

/**
 * Five views fixed at construction; no variables are bound.
 */
public abstract class FrameLayoutBinding extends m_2 {

    public final FrameLayout firstFrame;
    public final FrameLayout secondFrame;
    public final FrameLayout thirdFrame;
    public final TextView firstText;
    public final TextView secondText;

    /**
     * Three FrameLayouts then two TextViews; same-type neighbours can be swapped without a compile
     * error.
     */
    public FrameLayoutBinding(d_2 bindingComponent, View root, FrameLayout firstFrame,
            FrameLayout secondFrame, FrameLayout thirdFrame, TextView firstText,
            TextView secondText) {
        super(root, 0, bindingComponent);
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.thirdFrame = thirdFrame;
        this.firstText = firstText;
        this.secondText = secondText;
    }

}
