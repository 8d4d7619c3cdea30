/*
 * Abstract base holding one image view and passing zero observable fields to the parent;
 * EmojiItemBinding extends it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

public abstract class SingleImageBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView icon;

    public SingleImageBinding(androidx.databinding.DataBindingComponent bc, View root, ImageView icon) {
        super(bc, root, 0);
        this.icon = icon;
    }
}
