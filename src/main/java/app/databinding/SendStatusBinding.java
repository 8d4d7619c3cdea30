/*
 * Concrete binding for a send-status layout with a sending icon, a failed icon and a
 * ContentLoadingProgressBar, all passed to the constructor. No variables are bound: setVariable
 * accepts any id, onFieldChange never triggers a rebind, and executeBindings only clears the flag
 * set by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.obnotro.livchat.R;

public final class SendStatusBinding extends ImageProgressBinding {

    /**
     * Slot order matches the constructor order: sending is 1, send_failed 2 and send_sensitive 3.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    /**
     * Starts at 0, so nothing is pending until invalidateAll runs.
     */
    public long dirtyFlags;

    public SendStatusBinding(androidx.databinding.DataBindingComponent bind, View root, ImageView sending, ImageView sendFailed,
                             ContentLoadingProgressBar sendSensitive) {
        super(bind, root, sending, sendFailed, sendSensitive);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag to 1 makes hasPendingBindings() return true until executeBindings() resets it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object poll, int id) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every id and keeps no value.
        return true;
    }

    @Override
    public void executeBindings() {
        // The only work is resetting the flag.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    static {
        viewIndexes.put(R.id.sending, 1);
        viewIndexes.put(R.id.send_failed, 2);
        viewIndexes.put(R.id.send_sensitive, 3);
    }

}
