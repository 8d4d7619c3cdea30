/*
 * Binds a confirm dialog layout with two frame views and updates no views. The flags only track
 * whether a rebind is pending: invalidateAll sets 0x2, executeBindings() clears it, and
 * setVariable recognises a single code.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.obnotro.livchat.R;

/**
 * Dialog binding with two frame views; executeBindings() updates no views.
 */
public final class ConfirmDialogBinding5 extends FramePairBinding2 {

    /**
     * Gives five view IDs their slot numbers for a mapBindings lookup.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.view_check, 1);
        viewIds.put(R.id.btn_negative, 2);
        viewIds.put(R.id.view_wrong, 3);
        viewIds.put(R.id.btn_positive, 4);
        viewIds.put(R.id.view_confirm, 5);
    }

    /**
     * Starts at 0, so hasPendingBindings is false until invalidateAll sets bit 0x2.
     */
    public long pendingFlags;

    public ConfirmDialogBinding5(androidx.databinding.DataBindingComponent bc, View root,
            FrameLayout left, FrameLayout right) {
        super(bc, root, left, right);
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
            this.pendingFlags = 0x2L;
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
        boolean variableSet = true;
        // Code 6 is reported as set, but only null gets through: any non-null value throws
        // ClassCastException, and the value is never stored.
        if (6 == code) {
            if (value != null) {
                throw new ClassCastException();
            }
        } else {
            // Unknown codes return false, which tells the caller this layout has no such variable.
            variableSet = false;
        }
        return variableSet;
    }
}
