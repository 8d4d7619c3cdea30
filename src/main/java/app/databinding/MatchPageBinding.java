/*
 * Abstract holder for a page layout made of a top container, a bottom container, a content layout,
 * an animation view, a head view and an overlay container. A subclass supplies the views, each
 * kept in a final field, and binds them; the 0 passed to the superclass means no observable fields
 * are watched.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.obnotro.livchat.module.match.MatchPageHeadView;

public abstract class MatchPageBinding extends androidx.databinding.ViewDataBinding {

    public final FrameLayout topContainer;
    public final LinearLayout bottomContainer;
    public final ConstraintLayout contentLayout;
    public final LottieAnimationView animationView;
    public final MatchPageHeadView headView;
    public final FrameLayout overlayContainer;

    public MatchPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, FrameLayout topContainer, LinearLayout bottomContainer, ConstraintLayout contentLayout, LottieAnimationView animationView, MatchPageHeadView headView, FrameLayout overlayContainer) {
        super(bindingComponent, root_, 0);
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.contentLayout = contentLayout;
        this.animationView = animationView;
        this.headView = headView;
        this.overlayContainer = overlayContainer;
    }

}
