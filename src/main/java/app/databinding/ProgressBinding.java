/*
 * Abstract binding holding a ProgressBar, two TextViews and a LinearLayout as final fields. Each
 * is assigned once by the constructor after ViewDataBinding is set up with zero observed fields,
 * and no variables or binding logic are declared.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressBinding extends ViewDataBinding {

    public final LinearLayout contentLayout;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final TextView valueText;

    public ProgressBinding(DataBindingComponent bindingComponent, View view,
            ProgressBar progressBar, TextView titleText, TextView valueText, LinearLayout contentLayout) {
        super(bindingComponent, view, 0);
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.valueText = valueText;
        this.contentLayout = contentLayout;
    }
}
