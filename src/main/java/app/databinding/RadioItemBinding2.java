/*
 * Holds a radio button, stored as checkBox from the radioBtn argument, and a title text, stored as
 * titleText. It binds no data and tracks no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RadioItemBinding2 extends ViewDataBinding {

    public final RadioButton checkBox;
    public final TextView titleText;

    public RadioItemBinding2(DataBindingComponent bindingComponent, View root,
                                RadioButton radioBtn, TextView title) {
        super(bindingComponent, root, 0);
        this.checkBox = radioBtn;
        this.titleText = title;
    }

}
