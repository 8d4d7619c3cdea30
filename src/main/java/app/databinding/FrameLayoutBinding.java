/*
 * Abstract binding that holds three frame containers and two text views of one layout as final
 * fields set once in the constructor. It declares no variables and passes 0 observable fields to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding extends ViewDataBinding {

    public final FrameLayout firstFrame;
    public final FrameLayout secondFrame;
    public final FrameLayout thirdFrame;
    public final TextView firstText;
    public final TextView secondText;

    /**
     * Each argument is stored in the field of the same role, in parameter order.
     */
    public FrameLayoutBinding(DataBindingComponent bindingComponent, View root, FrameLayout firstFrame,
            FrameLayout secondFrame, FrameLayout thirdFrame, TextView firstText,
            TextView secondText) {
        super(bindingComponent, root, 0);
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.thirdFrame = thirdFrame;
        this.firstText = firstText;
        this.secondText = secondText;
    }

}
