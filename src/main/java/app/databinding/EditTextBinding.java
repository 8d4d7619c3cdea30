/*
 * Abstract base that holds a clearable input field and a submit text view for subclasses to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.obnotro.livchat.ui.widgets.ClearEditText;

public abstract class EditTextBinding extends androidx.databinding.ViewDataBinding {

    public final ClearEditText input;
    public final TextView submitText;

    public EditTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , ClearEditText input
        , TextView submitText
    ) {
        // Zero observable local fields, so no field change callbacks are tracked at this level.
        super(bindingComponent, root, 0);

        this.input = input;
        this.submitText = submitText;
    }
}
