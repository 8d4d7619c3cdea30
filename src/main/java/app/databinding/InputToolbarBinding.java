/*
 * Abstract binding holding a toolbar, an input EditText and an action TextView as final fields.
 * The constructor passes 1 as the observed-field count, so ViewDataBinding reserves one slot for
 * an observable.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.ui.widgets.Toolbar;

public abstract class InputToolbarBinding extends ViewDataBinding {

    public final TextView actionText;
    public final EditText inputField;
    public final Toolbar toolbar;

    /**
     * Arguments arrive as inputField, toolbar, actionText, which is not field order.
     */
    public InputToolbarBinding(DataBindingComponent bindingComponent, View view, EditText inputField, Toolbar toolbar, TextView actionText) {
        super(bindingComponent, view, 1);
        this.inputField = inputField;
        this.toolbar = toolbar;
        this.actionText = actionText;
    }
}
