/*
 * Abstract binding for an avatar card with a circular countdown, a rounded avatar image, a Lottie
 * animation, and name and status texts. The views are fixed at construction as final fields. The
 * avatar URL and name are mutable variables whose setters a subclass must implement.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obnotro.livchat.ui.widgets.CircleCountDownView;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public abstract class CountdownAvatarBinding extends ViewDataBinding {

    /**
     * Nothing in this class assigns these; only the abstract setters are declared for them.
     */
    public String mAvatarUrl;
    public String mName;
    public final CircleCountDownView countdownView;
    public final RoundedImageView avatarView;
    public final LottieAnimationView lottieView;
    public final TextView nameText;
    public final TextView statusText;

    public CountdownAvatarBinding(DataBindingComponent bindingComponent, View root,
            CircleCountDownView countdownView, RoundedImageView avatarView,
            LottieAnimationView lottieView, TextView nameText, TextView statusText) {
        super(bindingComponent, root, 0);
        this.countdownView = countdownView;
        this.avatarView = avatarView;
        this.lottieView = lottieView;
        this.nameText = nameText;
        this.statusText = statusText;
    }
    public abstract void setAvatarUrl(String avatarUrl);
    public abstract void setName(String name);
}
