/*
 * Abstract base for a profile header that holds an avatar, name, level, badge frame and count view
 * as final fields. The constructor takes them in the order avatar, name, level, badge, count,
 * which differs from the field declaration order, and no local fields are observed.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public abstract class ProfileHeaderBindingBase extends androidx.databinding.ViewDataBinding {
    public final RoundedImageView avatarView;
    public final FrameLayout badgeFrame;
    public final TextView countView;
    public final TextView levelView;
    public final TextView nameView;

    public ProfileHeaderBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, RoundedImageView avatar, TextView name, TextView level, FrameLayout badge, TextView count) {
        super(bindingComponent, root, 0);
        this.avatarView = avatar;
        this.nameView = name;
        this.levelView = level;
        this.badgeFrame = badge;
        this.countView = count;
    }
}
