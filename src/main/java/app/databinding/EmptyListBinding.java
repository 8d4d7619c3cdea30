/*
 * Binding for a list layout holding an EmptyDataView, a view mapped from R.id.srl and a
 * RecyclerView, in slots 1 to 3. It has no variables and tracks no fields. dirtyFlags starts at 0,
 * invalidateAll sets it to 1 and requests a rebind, and executeBindings resets it, so
 * hasPendingBindings is true only from an invalidateAll until the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.EmptyDataView;

public final class EmptyListBinding extends EmptyListBinding4 {

    public static final SparseIntArray sparseIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIds = sparseIntArray;
        sparseIntArray.put(R.id.empty_view, 1);
        sparseIntArray.put(R.id.srl, 2);
        sparseIntArray.put(R.id.recycle_view, 3);
    }

    public EmptyListBinding(DataBindingComponent bindingComponent, View view, EmptyDataView emptyDataView, RecyclerView recyclerView) {
        // Only the empty view and the recycler view reach EmptyListBinding4, in that order.
        super(bindingComponent, view, emptyDataView, recyclerView);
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
