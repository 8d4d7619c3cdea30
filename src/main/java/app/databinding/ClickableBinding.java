/*
 * Holds a title text, a subtitle text and a frame button, plus a click-listener variable whose
 * setter is left abstract for a concrete binding to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ClickableBinding extends ViewDataBinding {

    /**
     * Starts null, and nothing in this class assigns it.
     */
    public android.view.View.OnClickListener mClickHandler;
    public final FrameLayout btn;
    public final TextView subname;
    public final TextView title;

    public ClickableBinding(DataBindingComponent bindingComponent, View root,
                               TextView title, FrameLayout btn, TextView subname) {
        super(bindingComponent, root, 0);
        this.title = title;
        this.btn = btn;
        this.subname = subname;
    }

    /**
     * Abstract, so each concrete binding supplies how the listener is stored and applied.
     */
    public abstract void setClickHandler(android.view.View.OnClickListener clickHandler);

}
