/*
 * Binds a click listener onto the chat entry view of a chat entry layout. setVariable routes id 45
 * to setClickListener, which stores the listener, raises dirty bit 0x1, notifies property 45 and
 * schedules a rebind. invalidateAll raises bit 0x2 instead. executeBindings takes and clears the
 * flags under the lock, and if either bit was set it hands the current listener to chatEntry.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.activities.view.ChatEntryView;

public final class ChatEntryBinding3 extends AbstractChatEntryBinding {

    /**
     * Maps layout view ids to binding-array slots: R.id.chat_tip_root to 2 and R.id.chat_tip to 3.
     */
    public static final SparseIntArray indexByViewId;
    static {
        indexByViewId = new SparseIntArray();
        indexByViewId.put(R.id.chat_tip_root, 2);
        indexByViewId.put(R.id.chat_tip, 3);
    }

    public ChatEntryBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, ChatEntryView chatEntry,
            TextView chatTip, FrameLayout chatTipRoot, ConstraintLayout rootLayout) {
        super(bindingComponent, root, chatEntry, chatTip, chatTipRoot, rootLayout);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x2 is the reset bit inside executeBindings()'s 0x3 mask, so the listener is reapplied even when
            // none was set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only id 45 is accepted, and its value must be a View.OnClickListener or null, or the cast
     * throws ClassCastException. Any other id returns false and leaves the state unchanged.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (45 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // ORing keeps a bit that is already pending. For example, a pending 0x2 from
            // invalidateAll becomes 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        View.OnClickListener clickListener = null;
        synchronized(this) {
            // Copying and zeroing happen in one locked step. A setClickListener call that lands
            // after this point raises 0x1 again and requests another pass, so its change is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        clickListener = this.clickListener;

        // The 0x3 mask covers both the setter bit and the invalidateAll bit. After invalidateAll
        // alone, 0x2 & 0x3 = 0x2, so the stored listener is reapplied. A null listener is passed
        // through and clears any listener on chatEntry.
        if ((dirtyFlags & 0x3L) != 0) {
            this.chatEntry.setOnClickListener(clickListener);
        }
    }

    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
