/*
 * Binds a chat session row: setVariable takes a ChatSession as variable 10, and the next pass sets
 * tvPrice's visibility from the session's unread count. Flags are copied and cleared under the
 * object lock, and the pass then works from the copy, so a variable set mid-pass triggers another
 * pass. The other row views are only mapped by id and are left to other code.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

import session.ChatSession;

/**
 * Bit 1 of dirtyFlags marks a new item from setVariable and bit 2 a full rebind from invalidateAll(). executeBindings() writes
 * tvPrice only when one of them is set.
 */
public final class MessageItemBinding2 extends CardBinding {
    /**
     * Slots 2 to 6 cover the icon, online marker and three text views; slots 0 and 1 have no
     * entry.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.icon, 2);
        viewsWithIds.put(R.id.iv_anchor_online, 3);
        viewsWithIds.put(R.id.user_name, 4);
        viewsWithIds.put(R.id.last_message, 5);
        viewsWithIds.put(R.id.message_time, 6);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ChatSession chatSession = this.item;
        // Starts as 0, View.VISIBLE, and only a zero unread count changes it. Example: unreadCount
        // 3 keeps it VISIBLE, while a null session counts as 0 and gives 4, INVISIBLE.
        int tvPriceVisibility = 0;
        // Mask 3 covers value 1 (new item) and value 2 (full rebind). Example: after setVariable
        // the flags are 1, 1 & 3 = 1, so visibility is recomputed.
        long changed = dirtyFlags & 3;
        if (changed != 0) {
            // hidden (INVISIBLE) while the session's unread count is zero
            boolean noUnread = (chatSession != null ? chatSession.unreadCount : 0) == 0;
            if (changed != 0) {
                if (noUnread) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            if (noUnread) {
                tvPriceVisibility = 4;
            }
        }
        // The view is written only when bit 1 or bit 2 was set; ORing in 4 or 8 above does not
        // change this test.
        if ((dirtyFlags & 3) != 0) {
            this.tvPrice.setVisibility(tvPriceVisibility);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Value 2 passes the same mask 3 as a new item, so a full rebind recomputes visibility
            // from whatever session is stored.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable 10 is handled; any other id returns false and leaves the flags untouched.
        if (10 != variableId) {
            return false;
        }
        // The item is stored before bit 1 is raised, so the next executeBindings() reads it.
        this.item = (ChatSession) variable;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Notifies listeners of property 10 before scheduling the pass.
        notifyPropertyChanged(10);
        requestRebind();
        return true;
    }
    /**
     * The views arrive ready-made and are forwarded to CardBinding unchanged.
     */
    public MessageItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, FrameLayout frame, RoundedImageView icon,
            ImageView ivAnchorOnline, TextView lastMessage, TextView messageTime, TextView priceText,
            TextView userName) {
        super(bindingComponent, root, frame, icon, ivAnchorOnline, lastMessage, messageTime, priceText, userName);
    }
}
