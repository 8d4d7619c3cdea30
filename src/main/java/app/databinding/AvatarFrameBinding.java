/*
 * Holds typed references to the views of an avatar layout: a rounded frame, a rounded image, a
 * divider, and an icon inside its own container. No bindable variables are declared here, and the
 * constructor only stores the five views it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.ui.widgets.RoundFrameLayout;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public abstract class AvatarFrameBinding extends androidx.databinding.ViewDataBinding {

    public final FrameLayout iconContainer;
    public final View divider;
    public final ImageView icon;
    public final RoundedImageView imageView;
    public final RoundFrameLayout frameLayout;

    public AvatarFrameBinding(
        DataBindingComponent _bindingComponent,
        View root,
        RoundFrameLayout frameLayout,
        RoundedImageView imageView,
        View divider,
        ImageView icon,
        FrameLayout iconContainer
    ) {
        // Zero tells ViewDataBinding that there are no observable local fields to watch.
        super(_bindingComponent, root, 0);
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.divider = divider;
        this.icon = icon;
        this.iconContainer = iconContainer;
    }
}
