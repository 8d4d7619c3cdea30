/*
 * Holds the left and right image views of a two-image layout together with an image URL field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImagePairBinding2 extends ViewDataBinding {

    public final ImageView leftImage;
    public final ImageView rightImage;
    public String imageUrl;

    public ImagePairBinding2(DataBindingComponent bindingComponent, View root, ImageView leftImage, ImageView rightImage) {
        super(bindingComponent, root, 0);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

    /**
     * Subclasses decide how the URL reaches the two image views; this declaration fixes only the
     * signature.
     */
    public abstract void setImageUrl(String imageUrl);
}
