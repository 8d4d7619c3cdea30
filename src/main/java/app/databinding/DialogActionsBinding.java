/*
 * Holds the negative and positive button frames of a dialog and binds no data. invalidateAll()
 * sets bit 0, hasPendingBindings() reports it, and executeBindings() clears it without touching a
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.obnotro.livchat.R;

public final class DialogActionsBinding extends FramePairBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at zero because the constructor does not call invalidateAll().
     */
    public long mDirtyFlags;

    static {
        // Four ids are listed, while only the two frames reach the constructor.
        sViewsWithIds.put(R.id.btn_negative, 1);
        sViewsWithIds.put(R.id.view_cancel, 2);
        sViewsWithIds.put(R.id.btn_positive, 3);
        sViewsWithIds.put(R.id.view_confirm, 4);
    }

    public DialogActionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, FrameLayout btnNegative,
            FrameLayout btnPositive) {
        // The two frames are handed on unchanged to the superclass.
        super(bindingComponent, root, btnNegative, btnPositive);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0 exists here. hasPendingBindings() returns true until executeBindings() clears it.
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
        // Every variable id is reported as set, and none is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
