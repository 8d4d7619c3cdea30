/*
 * Binding for a layout with one mapped view, R.id.confirm in slot 1, and no variables. dirtyFlags
 * is its only state: invalidateAll sets it to 1 and requests a rebind, and executeBindings resets
 * it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;

public final class ConfirmBinding extends ContainerLayoutBinding {

    public static final SparseIntArray sparseIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIds = sparseIntArray;
        sparseIntArray.put(R.id.confirm, 1);
    }

    public ConfirmBinding(DataBindingComponent bindingComponent, View view, LinearLayout linearLayout) {
        // The single LinearLayout is handed to ContainerLayoutBinding unchanged.
        super(bindingComponent, view, linearLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int i) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // With no variables to set, every id and value, null included, is reported as handled.
        return true;
    }

    @Override
    public final void executeBindings() {
        // Only clears the flags; hasPendingBindings() is false afterwards.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
