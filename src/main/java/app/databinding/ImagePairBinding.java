/*
 * Holds two image views, left and right. The constructor stores both and registers no observable
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

public abstract class ImagePairBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView leftImage;
    public final ImageView rightImage;

    public ImagePairBinding(DataBindingComponent _bindingComponent, View _root, ImageView leftImage, ImageView rightImage) {
        super(_bindingComponent, _root, 0);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }
}
