/*
 * Holds a single ImageView for a layout binding; it passes 0 observable fields to ViewDataBinding
 * and keeps the view in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

public abstract class ImageOnlyBinding2 extends androidx.databinding.ViewDataBinding {

    public final ImageView iconView;

    public ImageOnlyBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root
        , ImageView iconView
    ) {
        super(bindingComponent, root, 0);
        this.iconView = iconView;
    }

}
