package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.d_2;

import com.obnotro.livchat.ui.widgets.RoundFrameLayout;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public abstract class AvatarFrameBinding extends androidx.databinding.m_2 {

    public final FrameLayout iconContainer;
    public final View divider;
    public final ImageView icon;
    public final RoundedImageView imageView;
    public final RoundFrameLayout frameLayout;

    /**
     * Callers must follow the constructor order (frameLayout, imageView, divider, icon,
     * iconContainer), not the field order.
     */
    public AvatarFrameBinding(
        d_2 _bindingComponent,
        View root,
        RoundFrameLayout frameLayout,
        RoundedImageView imageView,
        View divider,
        ImageView icon,
        FrameLayout iconContainer
    ) {
        super(root, 0, _bindingComponent);
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.divider = divider;
        this.icon = icon;
        this.iconContainer = iconContainer;
    }
}
