package app.databinding;

import android.view.View;
import android.widget.ImageView;

import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public abstract class ImageAvatarBaseBinding extends androidx.databinding.m_2 {

    public final ImageView imageView;

    public final RoundedImageView avatarView;

    public ImageAvatarBaseBinding(androidx.databinding.d_2 bindingComponent, View root,
            ImageView imageBg, RoundedImageView imageAvatar) {
        super(root, 0, bindingComponent);

        // imageBg is stored as imageView and imageAvatar as avatarView; match by type, not by
        // parameter name.
        this.imageView = imageBg;
        this.avatarView = imageAvatar;
    }
}
