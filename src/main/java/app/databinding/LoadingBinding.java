package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.AppearLottieAnimationView;

public final class LoadingBinding extends LoadingBindingBase {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts non-zero so hasPendingBindings() reports pending work. The constructor then sets it to 1 through invalidateAll().
     */
    public long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.loading, 1);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public LoadingBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 2, null, viewsWithIds));
    }

    // Receives the views mapped once from the root layout.
    private LoadingBinding(View root, Object[] bindings) {
        // bindings[1] must be the loading view, matching slot 1 for R.id.loading in
        // viewsWithIds. bindings[0] is cast to FrameLayout.
        super(null, root, (AppearLottieAnimationView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs last, after the views are stored, so the binding starts dirty with its fields
        // already in place.
        invalidateAll();
    }
}
