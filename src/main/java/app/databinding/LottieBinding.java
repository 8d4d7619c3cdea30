/*
 * Keeps one animation view from the inflated root in a final field; the base constructor is told
 * there are zero observed local fields.
 */
package app.databinding;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieBinding extends androidx.databinding.ViewDataBinding {
    public final LottieAnimationView lottieView;

    public LottieBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, LottieAnimationView lottieView) {
        super(bindingComponent, root, 0);
        this.lottieView = lottieView;
    }
}
