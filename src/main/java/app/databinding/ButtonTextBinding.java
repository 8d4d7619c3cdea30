package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Holds a confirm button and a message text and declares no bound variables.
 */
public abstract class ButtonTextBinding extends androidx.databinding.m_2 {

    public final Button confirmButton;
    public final TextView messageView;

    public ButtonTextBinding(androidx.databinding.d_2 bindingComponent, View root, Button confirmButton, TextView messageView) {
        super(root, 0, bindingComponent);
        this.confirmButton = confirmButton;
        this.messageView = messageView;
    }

}
