/*
 * Binding with a single mapped view and no variables, built on BaseBinding. Its flags only record
 * that a rebind is pending: invalidateAll sets 0x1 and requests a rebind, executeBindings() clears
 * it, and hasPendingBindings reads it under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.obnotro.livchat.R;

public final class RootViewBinding extends BaseBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.parent, 1);
    }

    /**
     * Starts at 0. invalidateAll sets 0x1, and executeBindings() clears it without touching any view.
     */
    public long pendingFlags;

    public RootViewBinding(View root, int index, Object args) {
        // Hands root, index and args straight to BaseBinding without touching the flags, so
        // nothing is pending until invalidateAll is called.
        super(root, index, args);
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
        return true;
    }
}
