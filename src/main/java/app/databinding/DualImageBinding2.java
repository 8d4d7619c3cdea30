/*
 * Abstract base holding two image views for a layout with no observable fields, which is why the
 * parent gets a field count of zero.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

public abstract class DualImageBinding2 extends androidx.databinding.ViewDataBinding {

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public DualImageBinding2(androidx.databinding.DataBindingComponent bc, View root, ImageView leftIcon,
            ImageView rightIcon) {
        super(bc, root, 0);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }
}
