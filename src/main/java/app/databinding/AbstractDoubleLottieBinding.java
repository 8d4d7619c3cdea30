/*
 * Abstract binding holder for a two-sided layout with a shared title and a close icon. Each side
 * has a frame, a rounded image and a Lottie animation view. The constructor maps its positional
 * arguments onto the side-named fields and sets nothing else.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public abstract class AbstractDoubleLottieBinding extends ViewDataBinding {

    @NonNull
    public final LottieAnimationView leftAnim;

    @NonNull
    public final FrameLayout leftFrame;

    @NonNull
    public final RoundedImageView leftImage;

    @NonNull
    public final FrameLayout rightFrame;

    @NonNull
    public final RoundedImageView rightImage;

    @NonNull
    public final LottieAnimationView rightAnim;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView titleTv;

    /**
     * Frames, images and animations arrive as left-then-right pairs. Swapping a pair still
     * compiles because both sides share a type, but the left views would then end up in the
     * right-hand fields.
     */
    public AbstractDoubleLottieBinding(DataBindingComponent _bindingComponent, View _root, FrameLayout frameLeft, FrameLayout frameRight, RoundedImageView leftHead, RoundedImageView rightHead, LottieAnimationView animLeft, LottieAnimationView animRight, TextView titleTv, ImageView icon) {
        super(_bindingComponent, _root, 0);
        this.leftFrame = frameLeft;
        this.rightFrame = frameRight;
        this.leftImage = leftHead;
        this.rightImage = rightHead;
        this.leftAnim = animLeft;
        this.rightAnim = animRight;
        this.titleTv = titleTv;
        this.closeIcon = icon;
    }


}
