/*
 * Abstract binding that pairs an icon image with a label text, both fixed in the constructor; the
 * 0 passed to ViewDataBinding means no observable fields are watched.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final TextView labelText;

    public ImageTextBinding(DataBindingComponent bindingComponent, View root, ImageView iconView,
            TextView labelText) {
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.labelText = labelText;
    }

}
