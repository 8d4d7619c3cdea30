/*
 * Concrete binding for a chat list screen: a header, a swipe-refresh container, a web view, two
 * spacers, a progress bar and empty-state views, all passed through the constructor to
 * AbstractChatWebBinding. It binds no data. mDirtyFlags holds a single bit that invalidateAll()
 * sets before requestRebind(), executeBindings() clears and hasPendingBindings() reads, each under
 * the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.chat.header.MessageChatHeader;
import com.obnotro.livchat.ui.widgets.EmptyView;

public final class ChatListBinding extends AbstractChatWebBinding  {

    /**
     * Eight view ids mapped to consecutive slots 1 through 8; filled once when the class loads.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.head_view, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.refresh, 3);
        sViewsWithIds.put(R.id.view_root, 4);
        sViewsWithIds.put(R.id.game_view, 5);
        sViewsWithIds.put(R.id.empty_head_view, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
        sViewsWithIds.put(R.id.view_empty, 8);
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
                // The flag is assigned rather than OR-ed, so earlier bits are replaced. That is
                // enough because only a nonzero value is tested.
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
     * The parameters are not in the order of the id table (the empty head view comes first, the
     * refresh layout last), and super receives them in this same order.
     */
    public ChatListBinding(DataBindingComponent bindingComponent, View root,
                           Space binEmptyHeadView, WebView binGameView, Space binHeadView, MessageChatHeader binHeader, ProgressBar binProgressBar, ImageView binViewEmpty, EmptyView binViewRoot, SwipeRefreshLayout binRefresh) {
        super(bindingComponent, root, binEmptyHeadView, binGameView, binHeadView, binHeader, binProgressBar, binViewEmpty, binViewRoot, binRefresh);
    }
}
