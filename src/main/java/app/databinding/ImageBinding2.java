package app.databinding;

import android.view.View;
import android.widget.ImageView;

/**
 * Holds one ImageView, fixed at construction, and declares no variables.
 */
public abstract class ImageBinding2 extends androidx.databinding.m_2 {
    public final ImageView iconView;

    public ImageBinding2(androidx.databinding.d_2 bindingComponent, View root, ImageView iconView) {
        super(root, 0, bindingComponent);
        this.iconView = iconView;
    }
}
