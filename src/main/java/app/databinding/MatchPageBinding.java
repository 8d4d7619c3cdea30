package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.obnotro.livchat.module.match.MatchPageHeadView;

/**
 * Fields are taken from parameters by position, not name. systemInfo becomes contentLayout, laser
 * becomes animationView, connectingView becomes headView and startGame becomes overlayContainer.
 */
public abstract class MatchPageBinding extends androidx.databinding.ViewDataBinding {

    public final FrameLayout topContainer;
    public final LinearLayout bottomContainer;
    public final ConstraintLayout contentLayout;
    public final LottieAnimationView animationView;
    public final MatchPageHeadView headView;
    public final FrameLayout overlayContainer;

    public MatchPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, FrameLayout topLayout, LinearLayout view2, ConstraintLayout systemInfo, LottieAnimationView laser, MatchPageHeadView connectingView, FrameLayout startGame) {
        super(bindingComponent, root_, 0);
        this.topContainer = topLayout;
        this.bottomContainer = view2;
        this.contentLayout = systemInfo;
        this.animationView = laser;
        this.headView = connectingView;
        this.overlayContainer = startGame;
    }

}
