/*
 * Abstract data-binding holder for a three-option choice, keeping a FrameLayout, three
 * LinearLayout options, three RadioButtons and two TextView labels as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

public abstract class RadioGroupBinding extends androidx.databinding.ViewDataBinding {

    public final FrameLayout frame;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final RadioButton radioOne;
    public final RadioButton radioThree;
    public final RadioButton radioTwo;
    public final LinearLayout optionOne;
    public final LinearLayout optionThree;
    public final LinearLayout optionTwo;

    /**
     * The constructor takes the options, then the radios, each in one-two-three order, then the
     * two labels. The fields are declared in another order, and same-typed views could be swapped
     * without a compile error, so pass arguments by this signature.
     */
    public RadioGroupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, FrameLayout frame, LinearLayout optionOne, LinearLayout optionTwo, LinearLayout optionThree, RadioButton radioOne, RadioButton radioTwo, RadioButton radioThree, TextView labelOne, TextView labelTwo) {
        super(bindingComponent, root, 0);
        this.frame = frame;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.radioOne = radioOne;
        this.radioThree = radioThree;
        this.radioTwo = radioTwo;
        this.optionOne = optionOne;
        this.optionThree = optionThree;
        this.optionTwo = optionTwo;
    }

}
