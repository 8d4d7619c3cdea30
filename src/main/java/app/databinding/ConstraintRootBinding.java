/*
 * Exposes only the root ConstraintLayout and binds no data. Its dirtyFlags cycle is minimal:
 * invalidateAll sets 1 and requests a rebind, hasPendingBindings reports any nonzero flags, and
 * executeBindings clears them without touching a view.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintRootBinding extends androidx.databinding.ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public ConstraintRootBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout layoutRoot) {
        // Passes 0 for the count that BaseBinding calls localFieldCount. This fits onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        this.rootLayout = layoutRoot;
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so clearing the flags under the lock is the whole pass.
            dirtyFlags = 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                // Read under the lock, so a concurrent invalidateAll is seen as a whole.
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    public long dirtyFlags;
}
