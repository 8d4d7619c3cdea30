/*
 * Holds direct references to the views of an avatar card: a rounded avatar, name, level and status
 * texts, two image icons and the root frame. The constructor only stores the views it is given,
 * and nothing here binds data to them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public abstract class AvatarCardBinding extends ViewDataBinding {

    public final RoundedImageView avatarView;
    public final ImageView badgeIcon;
    public final TextView statusText;
    public final TextView nameText;
    public final TextView levelText;
    public final ImageView iconView;
    public final FrameLayout rootFrame;

    /**
     * The views come in a different order than the fields are declared, so subclasses must pass
     * them in the order of this parameter list.
     */
    public AvatarCardBinding(DataBindingComponent bindingComponent, View root, FrameLayout rootFrame, ImageView iconView, TextView nameText, RoundedImageView avatarView, TextView levelText, TextView statusText, ImageView badgeIcon) {
        // The third argument is the number of observable local fields the base class tracks; zero
        // means no observed child can trigger a rebind here.
        super(bindingComponent, root, 0);
        this.rootFrame = rootFrame;
        this.iconView = iconView;
        this.nameText = nameText;
        this.avatarView = avatarView;
        this.levelText = levelText;
        this.statusText = statusText;
        this.badgeIcon = badgeIcon;
    }
}
