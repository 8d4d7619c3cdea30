package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a radio button and its title. The constructor only stores the references.
 */
public abstract class RadioItemBinding2 extends ViewDataBinding {

    public final RadioButton radioBtn;
    public final TextView title;

    public RadioItemBinding2(DataBindingComponent bindingComponent, View root,
                                RadioButton radioBtn, TextView title) {
        super(bindingComponent, root, 0);
        this.radioBtn = radioBtn;
        this.title = title;
    }

}
