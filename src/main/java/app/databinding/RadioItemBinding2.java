package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

/**
 * Holds a radio button and its title. The constructor only stores the references.
 */
public abstract class RadioItemBinding2 extends m_2 {

    public final RadioButton radioBtn;
    public final TextView title;

    public RadioItemBinding2(d_2 bindingComponent, View root,
                                RadioButton radioBtn, TextView title) {
        super(root, 0, bindingComponent);
        this.radioBtn = radioBtn;
        this.title = title;
    }

}
