/*
 * Exposes a nested button-layout binding to subclasses; the parent reserves one observable slot,
 * which the nested binding can occupy.
 */
package app.databinding;

import android.view.View;

public abstract class ItemContentBaseBinding extends androidx.databinding.ViewDataBinding {

    public final ButtonLayoutBinding buttonLayout;

    public ItemContentBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            ButtonLayoutBinding buttonLayoutBinding) {
        super(bindingComponent, root, 1);

        this.buttonLayout = buttonLayoutBinding;
    }
}
