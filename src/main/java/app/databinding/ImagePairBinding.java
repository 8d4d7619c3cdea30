package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.d_2;

/**
 * Holds two image views, set once at construction. Subclasses pass them in left, right order.
 */
public abstract class ImagePairBinding extends androidx.databinding.m_2 {

    public final ImageView leftImage;
    public final ImageView rightImage;

    public ImagePairBinding(d_2 _bindingComponent, View _root, ImageView leftImage, ImageView rightImage) {
        super(_root, 0, _bindingComponent);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }
}
