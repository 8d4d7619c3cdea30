package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.a_2;
import androidx.databinding.d_2;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.chat.header.MessageChatHeader;

public final class ChatHeaderBinding extends AbstractChatHeaderBinding  {

    /**
     * Keys are layout view ids; values run 1 to 3 in put order.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.head_view, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.fragment_container, 3);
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
                // Assigns rather than ORs, so earlier dirty bits are replaced.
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
        // True for any id, although nothing is stored.
        return true;
    }

    // Nothing is bound; only clears the dirty flags.
    @Override
    public final void b() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public ChatHeaderBinding(d_2 bindingComponent, View root,
                             FrameLayout binFragmentContainer, MessageChatHeader binHeader) {
        // Argument order differs from the id map: the fragment container comes before the header.
        super(bindingComponent, root, binFragmentContainer, binHeader);
    }
}
