/*
 * Wraps a layout whose only bound view is a RecyclerView, with no data variables. invalidateAll
 * sets the single dirty bit and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it. The bit is only touched under synchronized(this).
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding3 extends androidx.databinding.ViewDataBinding {

    // dirty flag
    public long mDirtyFlags;
    /**
     * The RecyclerView passed in by the caller; it is never reassigned.
     */
    public final RecyclerView recyclerView;

    public RecyclerBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root
        , RecyclerView recyclerView
    ) {
        // mDirtyFlags starts at 0 here, so hasPendingBindings() is false until invalidateAll() sets 0x1.
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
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
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns false for every field, so no field change marks this binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and value, and nothing is stored.
        return true;
    }

    /**
     * Resets the flag without updating the RecyclerView.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
