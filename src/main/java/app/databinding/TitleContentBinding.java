/*
 * Holds a primary text, a FrameLayout container and a secondary text for subclasses. It passes 0
 * observable fields to ViewDataBinding and stores each view in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class TitleContentBinding extends androidx.databinding.ViewDataBinding {

    public final TextView primaryText;
    public final FrameLayout container;
    public final TextView secondaryText;

    public TitleContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , TextView primaryText
        , FrameLayout container
        , TextView secondaryText
    ) {
        super(bindingComponent, root, 0);
        this.primaryText = primaryText;
        this.container = container;
        this.secondaryText = secondaryText;
    }

}
