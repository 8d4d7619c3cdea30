/*
 * Passes the location header's views to the parent binding and binds nothing itself. Its single
 * dirty bit only tracks whether a pass is pending: invalidateAll sets 0x1 and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it. sViewsWithIds lists eight view ids
 * in slots 1 to 8.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;

public final class LocationInfoBinding extends ChatHeaderBinding2  {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_header, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.tv_location, 3);
        sViewsWithIds.put(R.id.location_info, 4);
        sViewsWithIds.put(R.id.cl_location_info, 5);
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(R.id.address, 7);
        sViewsWithIds.put(R.id.open_map, 8);
    }

    public LocationInfoBinding(DataBindingComponent bindingComponent, View root, TextView address, View bgHeader, TextView chatHeader, TextView distance, ConstraintLayout locationInfo, TextView name) {
        // The arguments pass through in the order they were received, so callers must follow the
        // parent constructor's parameter order.
        super(bindingComponent, root, address, bgHeader, chatHeader, distance, locationInfo, name);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the lock pairs with the locked set in invalidateAll, so the two never
            // interleave.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    // dirty flag
    public long mDirtyFlags;
}
