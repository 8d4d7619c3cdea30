package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FramedTextBinding extends ViewDataBinding {

    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;
    public final TextView titleText;
    public final TextView valueText;

    /**
     * frameLayout is the left frame and frameLayout2 the right; bindingComponent comes last.
     */
    public FramedTextBinding(View view, FrameLayout frameLayout, FrameLayout frameLayout2, TextView textView, TextView textView2, DataBindingComponent bindingComponent) {
        super(bindingComponent, view, 0);
        this.titleText = textView;
        this.leftFrame = frameLayout;
        this.rightFrame = frameLayout2;
        this.valueText = textView2;
    }
}
