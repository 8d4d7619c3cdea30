/*
 * Holds typed references to a left icon, a top-right icon, a LinearLayout and a text view. It
 * binds no data and tracks no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final ImageView leftIcon;
    public final TextView text;
    public final ImageView topRightIcon;

    /**
     * Both icons are ImageViews, so swapping the first two arguments compiles but exchanges the
     * fields.
     */
    public IconTextBinding(DataBindingComponent bindingComponent, View root,
                              ImageView leftIcon, ImageView topRightIcon, LinearLayout container, TextView text) {
        super(bindingComponent, root, 0);
        this.leftIcon = leftIcon;
        this.topRightIcon = topRightIcon;
        this.container = container;
        this.text = text;
    }

}
