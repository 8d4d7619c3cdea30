/*
 * Holds typed references to four text views, btn1 to btn4, taken in that order. It tracks no
 * observable fields and binds no data itself.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FourTextBinding extends ViewDataBinding {

    public final TextView btn1;
    public final TextView btn2;
    public final TextView btn3;
    public final TextView btn4;

    public FourTextBinding(DataBindingComponent bindingComponent, View root,
                              TextView btn1, TextView btn2, TextView btn3, TextView btn4) {
        super(bindingComponent, root, 0);
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.btn3 = btn3;
        this.btn4 = btn4;
    }

}
