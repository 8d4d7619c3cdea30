/*
 * Binds a layout holding one RecyclerView that the parent type keeps; no view is written here. The
 * flag word only tracks whether invalidateAll() has run since the last executeBindings(), and
 * setVariable() accepts any id without storing the value.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerItemBinding extends RecyclerBinding {

    public long dirtyFlags;

    public RecyclerItemBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            RecyclerView list) {
        super(bindingComponent, root, list);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every id returns true, so no variable is reported as unknown.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Only invalidateAll() sets a bit (0x1); executeBindings() just clears it, so no view is ever changed here.
            dirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
