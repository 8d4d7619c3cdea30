package app.databinding;

import android.view.View;
import android.widget.ImageView;

/**
 * Base binding holding one image view, fixed at construction.
 */
public abstract class SingleImageBinding extends androidx.databinding.m_2 {

    public final ImageView icon;

    public SingleImageBinding(androidx.databinding.d_2 bc, View root, ImageView icon) {
        super(root, 0, bc);
        this.icon = icon;
    }
}
