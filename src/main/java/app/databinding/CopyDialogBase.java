/*
 * Gives the account-info dialog typed, final references to its seven views. A concrete subclass
 * passes them to the constructor once, and they cannot be swapped afterwards, so a screen may keep
 * them for the binding's lifetime.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the account-info dialog (dialog_account_info) that its screen fills in and listens to.
 */
public abstract class CopyDialogBase extends ViewDataBinding {

    public final FrameLayout dismissButton;
    public final ImageView closeButton;
    public final TextView idText;
    public final TextView passwordText;
    public final TextView titleText;
    public final TextView copyIdButton;
    public final TextView copyPasswordButton;

    public CopyDialogBase(DataBindingComponent bindingComponent, View root, FrameLayout dismissButton, ImageView closeButton, TextView idText, TextView passwordText, TextView titleText, TextView copyIdButton, TextView copyPasswordButton) {
        // The third argument, 0, is the number of observable fields ViewDataBinding sets up to
        // watch; none are watched here.
        super(bindingComponent, root, 0);
        this.dismissButton = dismissButton;
        this.closeButton = closeButton;
        this.idText = idText;
        this.passwordText = passwordText;
        this.titleText = titleText;
        this.copyIdButton = copyIdButton;
        this.copyPasswordButton = copyPasswordButton;
    }
}
