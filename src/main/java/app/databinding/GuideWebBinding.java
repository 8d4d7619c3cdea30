/*
 * Concrete binding for a guide layout whose WebView and loading animation view arrive ready-made
 * through the constructor. It declares no variables or observed fields, so setVariable accepts any
 * id without storing it and onFieldChange never asks for a rebind. Its only state is the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.Observable;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.AppearLottieAnimationView;

public final class GuideWebBinding extends WebViewBinding2 {

    /**
     * guide_web takes slot 1 and loading takes slot 2; the constructor receives the matching views
     * directly.
     */
    public static final SparseIntArray viewIndexes;

    /**
     * Starts at 0, so no binding is pending until invalidateAll is called; the constructor does
     * not call it.
     */
    public long dirtyFlags;

    public GuideWebBinding(androidx.databinding.DataBindingComponent bind, View contentView, WebView webView,
                           AppearLottieAnimationView lottieView) {
        super(bind, contentView, webView, lottieView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero flag makes hasPendingBindings() return true. executeBindings() sets it back to 0 without touching the
            // views.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int i) {
        // No observable field is registered, so there is never a change to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is accepted and its value is ignored.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.guide_web, 1);
        viewIndexes.put(R.id.loading, 2);
    }

}
