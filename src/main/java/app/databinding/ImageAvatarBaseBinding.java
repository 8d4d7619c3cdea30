package app.databinding;

import android.view.View;
import android.widget.ImageView;

import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public abstract class ImageAvatarBaseBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView imageView;

    public final RoundedImageView avatarView;

    public ImageAvatarBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            ImageView imageBg, RoundedImageView imageAvatar) {
        super(bindingComponent, root, 0);

        // imageBg is stored as imageView and imageAvatar as avatarView; match by type, not by
        // parameter name.
        this.imageView = imageBg;
        this.avatarView = imageAvatar;
    }
}
