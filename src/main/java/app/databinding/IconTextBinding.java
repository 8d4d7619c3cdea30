package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

/**
 * Holds the icon and text views. Parameter order starts with the two icons, not the container.
 */
public abstract class IconTextBinding extends m_2 {

    public final LinearLayout container;
    public final ImageView leftIcon;
    public final TextView text;
    public final ImageView topRightIcon;

    public IconTextBinding(d_2 bindingComponent, View root,
                              ImageView leftIcon, ImageView topRightIcon, LinearLayout container, TextView text) {
        super(root, 0, bindingComponent);
        this.leftIcon = leftIcon;
        this.topRightIcon = topRightIcon;
        this.container = container;
        this.text = text;
    }

}
