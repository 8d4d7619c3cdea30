package app.databinding;

import android.view.View;
import android.widget.ImageView;

/**
 * Base binding holding two image views. Both are final and set once by the constructor.
 */
public abstract class DualImageBinding2 extends androidx.databinding.m_2 {

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public DualImageBinding2(androidx.databinding.d_2 bc, View root, ImageView leftIcon,
            ImageView rightIcon) {
        super(root, 0, bc);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }
}
