/*
 * Pairs a nested text binding with a divider view; the parent reserves one observable slot, sized
 * for the nested binding.
 */
package app.databinding;

import android.view.View;

public abstract class ItemHeaderBaseBinding extends androidx.databinding.ViewDataBinding {

    public final TextBinding2 textView;

    public final View divider;

    public ItemHeaderBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            TextBinding2 textBinding, View divider) {
        super(bindingComponent, root, 1);

        this.textView = textBinding;
        this.divider = divider;
    }
}
