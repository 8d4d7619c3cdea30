/*
 * Abstract base that keeps a single AppearLottieAnimationView as a final field, set in the
 * constructor, with no observed local fields.
 */
package app.databinding;

import android.view.View;

import com.obnotro.livchat.ui.widgets.AppearLottieAnimationView;

public abstract class LoadingBindingBase extends androidx.databinding.ViewDataBinding {
    public final AppearLottieAnimationView loadingView;

    public LoadingBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, AppearLottieAnimationView loading) {
        super(bindingComponent, root, 0);
        this.loadingView = loading;
    }
}
