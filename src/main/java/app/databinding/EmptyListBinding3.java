/*
 * Binding for a list screen whose three views are fixed at construction. Its only state is a dirty
 * flag that invalidateAll raises to 1 and executeBindings lowers to 0, and hasPendingBindings
 * reports which of the two holds. Every flag access is synchronized on the instance.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.EmptyView;
import com.obnotro.livchat.ui.widgets.LikeShipEmptyView;
import com.obnotro.livchat.ui.widgets.onerecycler.CustomOneRecyclerView;

/**
 * Binding with no variables: setVariable returns true for every id and stores nothing, onFieldChange never reports a
 * change, and executeBindings only clears the flags.
 */
public final class EmptyListBinding3 extends EmptyListBinding2 {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.orv, 1);
        viewIdMap.put(R.id.emptyView, 2);
        viewIdMap.put(R.id.likeShipEmptyView, 3);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // The flag is already 1 when requestRebind runs, so any pass the base class schedules
        // finds pending work.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that writers take, so a flag set on another thread is seen
            // here.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    public EmptyListBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, EmptyView emptyView,
            LikeShipEmptyView likeShipEmptyView, CustomOneRecyclerView orv) {
        super(bindingComponent, root, emptyView, likeShipEmptyView, orv);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
