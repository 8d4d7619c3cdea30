/*
 * Abstract data-binding holder that keeps one BasicButtonLayout as a final field for subclasses,
 * passing 0 as the base class's count of observed local fields.
 */
package app.databinding;

import android.view.View;

import com.obnotro.livchat.ui.widgets.animtebtn.BasicButtonLayout;

public abstract class ButtonLayoutBinding extends androidx.databinding.ViewDataBinding {

    public final BasicButtonLayout buttonLayout;

    public ButtonLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, BasicButtonLayout buttonLayout) {
        super(bindingComponent, root, 0);
        this.buttonLayout = buttonLayout;
    }

}
