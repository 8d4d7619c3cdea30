/*
 * Base binding for a screen with a title, a subtitle, a list, a Lottie animation and a back image
 * inside a ConstraintLayout. It only stores those views and watches no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

abstract public class LottieListBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final RecyclerView recyclerView;
    public final LottieAnimationView animationView;
    public final ImageView imageView;

    /**
     * The ivBack argument is stored as imageView. The arguments come in a different order from the
     * field declarations, so callers must pass views by position as listed here.
     */
    public LottieListBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, ImageView ivBack,
                             LottieAnimationView animationView, RecyclerView recyclerView, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.imageView = ivBack;
        this.animationView = animationView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
