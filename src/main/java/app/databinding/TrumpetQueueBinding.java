package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.a_2;
import androidx.databinding.d_2;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.notify.TrumpetQueueView;

public final class TrumpetQueueBinding extends AbstractTrumpetQueueBinding  {

    /**
     * Keys are layout view ids; values run 1 to 2 in put order.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Read and written only under this object's lock in the methods shown.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.chat_content, 1);
        sViewsWithIds.put(R.id.trumpet_queue, 2);
    }

    // Whether a rebind is pending.
    @Override
    public final boolean F() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public final void O() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by bit 0 alone.
                mDirtyFlags = 0x1L;
        }
        X();
    }

    // No observable fields are tracked.
    @Override
    public final boolean W(a_2 observable, int fieldId) {
        return false;
    }

    // Reports every variable as handled.
    @Override
    public final boolean a0(int variableId, Object variable) {
        // Returns true even for ids it ignores, so callers cannot tell the variable was dropped.
        return true;
    }

    // Nothing is bound; only clears the dirty flags.
    @Override
    public final void b() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public TrumpetQueueBinding(d_2 bindingComponent, View root,
                               TrumpetQueueView binTrumpetQueue) {
        super(bindingComponent, root, binTrumpetQueue);
    }
}
