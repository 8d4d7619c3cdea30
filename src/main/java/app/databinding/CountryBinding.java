/*
 * Gives RootBinding the country view of its layout and writes nothing to it; a rebind pass only
 * resets the pending marker, so the view's content is set by other code.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.obnotro.livchat.R;

/**
 * Binding with one mapped view and no variables. dirtyFlags is 1 after invalidateAll() and 0 after executeBindings().
 */
public final class CountryBinding extends RootBinding {
    /**
     * Slot 1 is the only indexed view; no id maps to slot 0.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.tv_country, 1);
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
        // Schedules a pass whose only effect is clearing the marker again.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Every id is accepted and discarded, so setting a variable never schedules a rebind.
        return true;
    }

    /**
     * tvCountry is typed as plain View, so whatever view type the layout uses is accepted.
     */
    public CountryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, View tvCountry) {
        super(bindingComponent, root, tvCountry);
    }
}
