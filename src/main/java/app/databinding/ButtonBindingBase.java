/*
 * Abstract base that keeps a layout's action button and label as final fields, set once in the
 * constructor; it passes 0 upward, so no local fields are observed.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.obnotro.livchat.ui.widgets.statelistanimator.StateAnimatorButton;

public abstract class ButtonBindingBase extends androidx.databinding.ViewDataBinding {
    public final StateAnimatorButton actionButton;
    public final TextView labelView;

    public ButtonBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, StateAnimatorButton actionBtn, TextView label) {
        super(bindingComponent, root, 0);
        this.actionButton = actionBtn;
        this.labelView = label;
    }
}
