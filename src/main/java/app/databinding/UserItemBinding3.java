/*
 * Backs a layout with an icon container and a user name text, with no data variables.
 * invalidateAll sets the single dirty bit and requests a rebind, hasPendingBindings reports it,
 * and executeBindings clears it. mDirtyFlags is guarded by synchronized(this) throughout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obnotro.livchat.R;

public final class UserItemBinding3 extends AbstractSimpleTextBinding {

    /**
     * Maps R.id.icon to slot 1 and R.id.user_name to slot 2.
     */
    public static final SparseIntArray indexByViewId;
    static {
        indexByViewId = new SparseIntArray();
        indexByViewId.put(R.id.icon, 1);
        indexByViewId.put(R.id.user_name, 2);
    }

    /**
     * Forwards both views to the superclass in order. mDirtyFlags starts at 0, so nothing is
     * pending before invalidateAll.
     */
    public UserItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, FrameLayout icon,
            TextView userName) {
        super(bindingComponent, root, icon, userName);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag. executeBindings() clears it without binding anything.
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for any id and value, and nothing is stored.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Resets the flag; neither view is written.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
