package app.databinding;

import android.view.View;

public abstract class ItemHeaderBaseBinding extends androidx.databinding.m_2 {

    public final TextBinding2 textView;

    public final View divider;

    public ItemHeaderBaseBinding(androidx.databinding.d_2 bindingComponent, View root,
            TextBinding2 textBinding, View divider) {
        // Passes 1 where the bases with no nested binding field pass 0.
        super(root, 1, bindingComponent);

        this.textView = textBinding;
        this.divider = divider;
    }
}
