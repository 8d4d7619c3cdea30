/*
 * Holds typed references to a content frame, a title text and a footer row, and declares no
 * variables or observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FrameTitleFooterBinding extends ViewDataBinding {

    public final LinearLayout footer;
    public final FrameLayout container;
    public final TextView title;

    /**
     * Takes container, title and footer in that order, unlike the field order.
     */
    public FrameTitleFooterBinding(DataBindingComponent bindingComponent, View root,
                                      FrameLayout container, TextView title, LinearLayout footer) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.title = title;
        this.footer = footer;
    }

}
