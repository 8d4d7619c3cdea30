/*
 * Abstract binding base that keeps the one view given to its constructor in rootView and registers
 * no observable fields.
 */
package app.databinding;

import android.view.View;

public abstract class RootBinding extends androidx.databinding.ViewDataBinding  {

    public final View rootView;

    public RootBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, View rootView) {
        super(bindingComponent, root, 0);
        this.rootView = rootView;
    }

}
