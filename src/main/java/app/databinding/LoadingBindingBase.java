package app.databinding;

import android.view.View;

import com.obnotro.livchat.ui.widgets.AppearLottieAnimationView;

public abstract class LoadingBindingBase extends androidx.databinding.m_2 {
    public final AppearLottieAnimationView loadingView;

    /**
     * Passes 0 up and keeps the loading view in a final field set only here.
     */
    public LoadingBindingBase(androidx.databinding.d_2 bindingComponent, View root, AppearLottieAnimationView loading) {
        super(root, 0, bindingComponent);
        this.loadingView = loading;
    }
}
