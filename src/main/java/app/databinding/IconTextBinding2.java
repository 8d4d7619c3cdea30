/*
 * Abstract binding that stores an icon ImageView and a label TextView passed in by a subclass; it
 * declares no variables and observes no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class IconTextBinding2 extends androidx.databinding.ViewDataBinding {

    public final ImageView iconView;
    public final TextView labelText;

    public IconTextBinding2(androidx.databinding.DataBindingComponent bind, View root, ImageView iconView, TextView labelText) {
        super(bind, root, 0);
        this.iconView = iconView;
        this.labelText = labelText;
    }
}
