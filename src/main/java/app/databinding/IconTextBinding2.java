package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one icon and one label; both fields are final and set once here.
 */
public abstract class IconTextBinding2 extends androidx.databinding.m_2 {

    public final ImageView iconView;
    public final TextView labelText;

    public IconTextBinding2(androidx.databinding.d_2 bind, View root, ImageView iconView, TextView labelText) {
        super(root, 0, bind);
        this.iconView = iconView;
        this.labelText = labelText;
    }
}
