/*
 * Abstract data-binding holder giving subclasses two final LottieAnimationView references, first
 * and second, with no observed local fields.
 */
package app.databinding;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieBinding3 extends androidx.databinding.ViewDataBinding {

    public final LottieAnimationView lottieFirst;
    public final LottieAnimationView lottieSecond;

    /**
     * The first argument becomes lottieFirst and the second lottieSecond.
     */
    public LottieBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, LottieAnimationView lottieFirst, LottieAnimationView lottieSecond) {
        super(bindingComponent, root, 0);
        this.lottieFirst = lottieFirst;
        this.lottieSecond = lottieSecond;
    }

}
