/*
 * Final binding for a layout with no variables or expressions. Its only state is one dirty bit:
 * invalidateAll sets it, hasPendingBindings reports it, and executeBindings clears it.
 * FrameLayoutBinding receives and holds the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;

public final class GiftPanelBinding extends FrameLayoutBinding  {

    /**
     * Maps view ids to their slots in the view array that ViewDataBinding.mapBindings fills. For
     * example, R.id.tv_ok goes to slot 3, and slot 0 has no entry.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.tv_ok, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
    }

    public GiftPanelBinding(DataBindingComponent bindingComponent, View root, FrameLayout firstLayout, FrameLayout secondLayout,
            FrameLayout thirdLayout, TextView firstText, TextView secondText) {
        super(bindingComponent, root, firstLayout, secondLayout, thirdLayout, firstText, secondText);
    }

    /**
     * Replaces the flags with 0x1 instead of OR-ing, so any earlier pending bits are dropped
     * before requestRebind() is called.
     */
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
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound. Clearing the flag is what makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
