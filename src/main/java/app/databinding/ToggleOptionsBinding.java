/*
 * Abstract holder for three images and two labels, with two boolean states that subclasses set
 * through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ToggleOptionsBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Plain public fields that this class never writes. Subclasses decide how they reach the
     * views.
     */
    public boolean mFirst;
    public boolean mSecond;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final TextView labelOne;
    public final TextView labelTwo;

    public ToggleOptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , ImageView imageOne
        , ImageView imageTwo
        , ImageView imageThree
        , TextView labelOne
        , TextView labelTwo
    ) {
        super(bindingComponent, root, 0);

        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
    }

    /**
     * Subclasses implement both setters, and this class declares no dirty flags for them.
     */
    public abstract void setFirstState(boolean firstState);

    public abstract void setSecondState(boolean secondState);
}
