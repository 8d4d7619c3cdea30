/*
 * Holds the four views of a card layout (an avatar image, a title text, a subtitle text and an
 * action button) as public final fields, so callers reach them directly; the class is abstract, so
 * a subclass supplies the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonCardBinding2 extends ViewDataBinding {

    public final ImageView avatarView;
    public final TextView titleText;
    public final Button actionButton;
    public final TextView subtitleText;

    /**
     * Parameter order differs from field order: the button comes before the avatar, so positional
     * callers must pass it second. The 0 tells ViewDataBinding there are no observable local
     * fields to watch.
     */
    public ButtonCardBinding2(View root, Button actionButton, ImageView avatarView,
            TextView titleText, TextView subtitleText, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        this.avatarView = avatarView;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
    }

}
