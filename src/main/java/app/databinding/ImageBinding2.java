/*
 * Holds a single image view from the inflated root in a final field, with zero observed local
 * fields passed to the base.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

public abstract class ImageBinding2 extends androidx.databinding.ViewDataBinding {
    public final ImageView iconView;

    public ImageBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView iconView) {
        super(bindingComponent, root, 0);
        this.iconView = iconView;
    }
}
