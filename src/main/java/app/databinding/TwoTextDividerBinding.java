/*
 * Holds three text views and the two dividers between them for direct access; it binds no data and
 * tracks no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextDividerBinding extends ViewDataBinding {

    public final TextView firstText;
    public final View firstDivider;
    public final TextView secondText;
    public final View secondDivider;
    public final TextView thirdText;

    /**
     * Texts and dividers alternate in the parameter list, so positional arguments must follow this
     * order rather than the field order.
     */
    public TwoTextDividerBinding(DataBindingComponent bindingComponent, View root, TextView firstText, TextView secondText, View firstDivider, TextView thirdText, View secondDivider) {
        super(bindingComponent, root, 0);
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstDivider = firstDivider;
        this.thirdText = thirdText;
        this.secondDivider = secondDivider;
    }
}
