package app.databinding;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds one Lottie view, set once at construction, and declares no variables.
 */
public abstract class LottieBinding extends androidx.databinding.m_2 {
    public final LottieAnimationView lottieView;

    public LottieBinding(androidx.databinding.d_2 bindingComponent, View root, LottieAnimationView lottieView) {
        super(root, 0, bindingComponent);
        this.lottieView = lottieView;
    }
}
