/*
 * Abstract binding for a bar layout that exposes a title text, a frame container and an action
 * text. A subclass supplies these views and implements setClickHandler to receive one
 * OnClickListener for the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class ActionBarBinding extends androidx.databinding.ViewDataBinding {

    public View.OnClickListener clickListener;

    public final TextView titleText;
    public final FrameLayout actionContainer;
    public final TextView actionText;

    public ActionBarBinding(androidx.databinding.DataBindingComponent bind, View root, TextView titleText, FrameLayout actionContainer, TextView actionText) {
        // The 0 tells ViewDataBinding that no local observable fields are registered, so nothing
        // here triggers a rebind by itself.
        super(bind, root, 0);
        this.titleText = titleText;
        this.actionContainer = actionContainer;
        this.actionText = actionText;
    }

    public abstract void setClickHandler(View.OnClickListener handlers);

}
