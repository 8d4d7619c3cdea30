/*
 * Abstract holder for an input bar layout: a root container, a text field, send and emoji buttons
 * and a divider, passed in by a subclass and kept in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class InputBarBinding extends androidx.databinding.ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final EditText inputField;
    public final ImageView sendButton;
    public final ImageView emojiButton;
    public final View divider;

    public InputBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, ConstraintLayout rootLayout, EditText inputField, ImageView sendButton, ImageView emojiButton, View divider) {
        // 0 observable fields, so no field change ever marks this binding dirty.
        super(bindingComponent, root_, 0);
        this.rootLayout = rootLayout;
        this.inputField = inputField;
        this.sendButton = sendButton;
        this.emojiButton = emojiButton;
        this.divider = divider;
    }

}
