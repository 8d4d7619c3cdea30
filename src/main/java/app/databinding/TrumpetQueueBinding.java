/*
 * Concrete binding for a layout with a chat content area and a queue view; it binds no data. Its
 * state is one dirty flag: invalidateAll() sets it to 1 and calls requestRebind(),
 * executeBindings() resets it to 0, and hasPendingBindings() reports whether it is nonzero. Each
 * access holds the object's monitor, so the reset and the set cannot interleave.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.notify.TrumpetQueueView;

public final class TrumpetQueueBinding extends AbstractTrumpetQueueBinding  {

    /**
     * Two view ids mapped to slots 1 and 2, filled once when the class loads.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.chat_content, 1);
        sViewsWithIds.put(R.id.trumpet_queue, 2);
    }

    // Whether a rebind is pending.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // No observable fields are tracked.
    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    // Reports every variable as handled.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    // Nothing is bound; only clears the dirty flags.
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Only the queue view is passed up; the chat content id in sViewsWithIds has no parameter
     * here.
     */
    public TrumpetQueueBinding(DataBindingComponent bindingComponent, View root,
                               TrumpetQueueView binTrumpetQueue) {
        super(bindingComponent, root, binTrumpetQueue);
    }
}
