package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obnotro.livchat.R;

/**
 * Binding with no variables: setVariable accepts any id without storing it and onFieldChange never reports a change, so
 * only invalidateAll() and executeBindings() move dirtyFlags.
 */
public final class PayUnlockBinding extends ProgressBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.tv_pay, 1);
        viewsWithIds.put(R.id.tv_unlock, 2);
        viewsWithIds.put(R.id.loading, 3);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        // Any non-zero flag counts as pending work until executeBindings() clears it.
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

    /**
     * Forwards every view unchanged, with rootLayout passed last.
     */
    public PayUnlockBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ProgressBar loading, TextView tvPay,
            TextView tvUnlock, LinearLayout rootLayout) {
        super(bindingComponent, root, loading, tvPay, tvUnlock, rootLayout);
    }
}
