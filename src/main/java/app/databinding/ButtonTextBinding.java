/*
 * Abstract data-binding holder for a layout with a confirm button and a message view, kept as
 * final fields; the 0 passed to the base means no observed local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public abstract class ButtonTextBinding extends androidx.databinding.ViewDataBinding {

    public final Button confirmButton;
    public final TextView messageView;

    public ButtonTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Button confirmButton, TextView messageView) {
        super(bindingComponent, root, 0);
        this.confirmButton = confirmButton;
        this.messageView = messageView;
    }

}
