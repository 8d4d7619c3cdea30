/*
 * Abstract base holding an icon, a FrameLayout and a label as final fields, assigned once in the
 * constructor in that order; it passes 0 upward, so nothing is observed.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class IconFrameBindingBase extends androidx.databinding.ViewDataBinding {
    public final ImageView iconView;
    public final FrameLayout frameView;
    public final TextView labelView;

    public IconFrameBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView icon, FrameLayout frame, TextView label) {
        super(bindingComponent, root, 0);
        this.iconView = icon;
        this.frameView = frame;
        this.labelView = label;
    }
}
