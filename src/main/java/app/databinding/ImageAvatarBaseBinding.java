/*
 * Keeps references to an avatar layout's rounded image and its remove view for subclasses; the
 * parent is told there are no observable fields to track.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public abstract class ImageAvatarBaseBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView removeView;

    public final RoundedImageView imageView;

    public ImageAvatarBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            ImageView removeView, RoundedImageView imageAvatar) {
        super(bindingComponent, root, 0);

        this.removeView = removeView;
        this.imageView = imageAvatar;
    }
}
