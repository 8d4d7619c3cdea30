package app.databinding;

import android.view.View;

public abstract class ItemContentBaseBinding extends androidx.databinding.m_2 {

    public final ButtonLayoutBinding buttonLayout;

    public ItemContentBaseBinding(androidx.databinding.d_2 bindingComponent, View root,
            ButtonLayoutBinding buttonLayoutBinding) {
        // Passes 1, like the header base, which also holds one nested binding.
        super(root, 1, bindingComponent);

        this.buttonLayout = buttonLayoutBinding;
    }
}
