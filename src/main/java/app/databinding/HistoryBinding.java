/*
 * Binding for a history entry layout that forwards its image, container and label views to
 * ListItemBinding and binds no data. A rebind pass only resets the pending marker, leaving view
 * content to the code that owns the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obnotro.livchat.R;

/**
 * Binding with no variables. dirtyFlags only moves between 1 from invalidateAll() and 0 from executeBindings().
 */
public final class HistoryBinding extends ListItemBinding {
    /**
     * Id-to-slot table for view lookup; slots run from 1 to 4, with none at 0.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.iv_background, 1);
        viewsWithIds.put(R.id.tv_show, 2);
        viewsWithIds.put(R.id.iv_history, 3);
        viewsWithIds.put(R.id.container, 4);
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
        // Schedules a pass; since nothing is bound, that pass only sets the marker back to 0.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // No observables are registered, so this always reports no change.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts every id without storing anything, so no variable can mark this binding dirty.
        return true;
    }

    /**
     * Only three of the four mapped views are passed to the parent; the background image is not
     * among them.
     */
    public HistoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView ivHistory, ConstraintLayout container, TextView tvShow) {
        super(bindingComponent, root, ivHistory, container, tvShow);
    }
}
