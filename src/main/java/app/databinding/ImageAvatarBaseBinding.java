package app.databinding;

import android.view.View;
import android.widget.ImageView;

import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public abstract class ImageAvatarBaseBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView removeView;

    public final RoundedImageView imageView;

    public ImageAvatarBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            ImageView imageBg, RoundedImageView imageAvatar) {
        super(bindingComponent, root, 0);

        // imageBg (the delete icon) is stored as removeView and imageAvatar as imageView; match by type, not by
        // parameter name.
        this.removeView = imageBg;
        this.imageView = imageAvatar;
    }
}
