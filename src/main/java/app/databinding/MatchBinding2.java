/*
 * Abstract binding holder for a match layout: an animation view, two avatar images, a badge, a
 * progress widget, a marquee name text and four further text views, all passed in by a subclass.
 * The constructor stores each view reference and asks ViewDataBinding to reserve one
 * observed-field slot. That lets a subclass register one observable and receive its changes
 * through onFieldChange.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obnotro.livchat.ui.widgets.MarqueeTextView;
import com.obnotro.livchat.ui.widgets.MatchProgress;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public abstract class MatchBinding2 extends ViewDataBinding {

    public final LottieAnimationView animationView;

    public final ImageView avatarImage;

    public final RoundedImageView avatar;

    public final ImageView badge;

    public final TextView countText;

    public final TextView hintText;

    public final ConstraintLayout root;

    public final MatchProgress progress;

    public final MarqueeTextView nameText;

    public final TextView statusText;

    public final TextView subtitleText;

    /**
     * The parameter order (animation, avatar image, progress, root, avatar, badge, name, status,
     * count, hint, subtitle) differs from the field declaration order, so callers must follow the
     * parameter list.
     */
    public MatchBinding2(DataBindingComponent _bindingComponent,
                           View _root,
                           LottieAnimationView animationView,
                           ImageView avatarImage,
                           MatchProgress progress,
                           ConstraintLayout root,
                           RoundedImageView avatar,
                           ImageView badge,
                           MarqueeTextView nameText,
                           TextView statusText,
                           TextView countText,
                           TextView hintText,
                           TextView subtitleText) {
        // Passes 1 as the localFieldCount argument to ViewDataBinding, where most bindings here pass 0.
        super(_bindingComponent, _root, 1);
        this.animationView = animationView;
        this.avatarImage = avatarImage;
        this.progress = progress;
        this.root = root;
        this.avatar = avatar;
        this.badge = badge;
        this.nameText = nameText;
        this.statusText = statusText;
        this.countText = countText;
        this.hintText = hintText;
        this.subtitleText = subtitleText;
    }
}
