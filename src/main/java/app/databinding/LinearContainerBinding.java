/*
 * Concrete binding for a layout wrapping one linear container, with no variables and no observable
 * fields. It only tracks whether a rebind is pending: invalidateAll sets the flag and requests a
 * rebind, executeBindings() clears it, and setVariable accepts any code.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

public final class LinearContainerBinding extends androidx.databinding.ViewDataBinding {

    public final LinearLayout container;

    /**
     * Starts at 0. Only invalidateAll sets it, and executeBindings() clears it without touching any view.
     */
    public long pendingFlags;

    public LinearContainerBinding(androidx.databinding.DataBindingComponent bc, View root,
            LinearLayout container) {
        super(bc, root, 0);
        this.container = container;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object parameter, int index) {
        return false;
    }

    @Override
    public final boolean setVariable(int code, Object value) {
        // Returns true for every code, including ones this layout has no variable for, and ignores
        // the value.
        return true;
    }
}
