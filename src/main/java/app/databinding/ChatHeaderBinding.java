/*
 * Concrete binding for a chat header layout that binds no data and only tracks whether a rebind is
 * pending. invalidateAll() sets the dirty flag and asks for a rebind, executeBindings() clears it,
 * and hasPendingBindings() reads it, each under the instance lock. The fragment container and
 * header views go through the constructor to AbstractChatHeaderBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.chat.header.MessageChatHeader;

public final class ChatHeaderBinding extends AbstractChatHeaderBinding  {

    /**
     * Maps three layout view ids to slots 1 through 3; it is filled once, when the class loads.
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
                // Any nonzero value makes hasPendingBindings() return true until executeBindings()
                // runs.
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
     * Only the fragment container and the header are passed up; the head view id in the table has
     * no parameter here.
     */
    public ChatHeaderBinding(DataBindingComponent bindingComponent, View root,
                             FrameLayout binFragmentContainer, MessageChatHeader binHeader) {
        super(bindingComponent, root, binFragmentContainer, binHeader);
    }
}
