/*
 * Concrete binding for a three-text dialog that has no bound variables, so it only tracks whether
 * a rebind is pending. invalidateAll sets bit 0x1 and requests a rebind, and executeBindings
 * clears the flags without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.obnotro.livchat.R;

public final class DialogBinding4 extends ThreeTextBinding {

    /**
     * Maps the title, description and OK text ids to slots 1 to 3.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.tv_title, 1);
        VIEW_IDS.put(R.id.tv_des, 2);
        VIEW_IDS.put(R.id.tv_ok, 3);
    }
    public long mDirtyFlags;

    public DialogBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView descText, TextView okText,
            TextView titleText) {
        super(bindingComponent, root, descText, okText, titleText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id and value without storing anything, so setting any variable
        // reports success but changes nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only resets the flag, so hasPendingBindings is true from invalidateAll until this pass
        // runs.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
