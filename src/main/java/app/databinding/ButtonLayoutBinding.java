package app.databinding;

import android.view.View;

import com.obnotro.livchat.ui.widgets.animtebtn.BasicButtonLayout;

/**
 * Wraps a single BasicButtonLayout and declares no variables.
 */
public abstract class ButtonLayoutBinding extends androidx.databinding.m_2 {

    public final BasicButtonLayout buttonLayout;

    public ButtonLayoutBinding(androidx.databinding.d_2 bindingComponent, View root, BasicButtonLayout buttonLayout) {
        super(root, 0, bindingComponent);
        this.buttonLayout = buttonLayout;
    }

}
