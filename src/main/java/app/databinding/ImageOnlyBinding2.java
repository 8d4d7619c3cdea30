package app.databinding;

import android.view.View;
import android.widget.ImageView;

/**
 * Abstract holder for one image view, with no binding logic.
 */
public abstract class ImageOnlyBinding2 extends androidx.databinding.m_2 {

    public final ImageView iconView;

    public ImageOnlyBinding2(androidx.databinding.d_2 bindingComponent, View root
        , ImageView iconView
    ) {
        super(root, 0, bindingComponent);
        this.iconView = iconView;
    }

}
