/*
 * Binds the views of a message chat screen (header, content layout, message list, root container
 * and an image view) with no data variables. invalidateAll sets the single dirty bit and requests
 * a rebind, hasPendingBindings reports it, and executeBindings clears it without updating views.
 * Every access to mDirtyFlags is guarded by synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.chat.content.MessageChatRecycleView;
import com.obnotro.livchat.module.chat.header.MessageChatHeader;

public final class MessageChatBinding extends AbstractChatBinding {

    /**
     * Maps view ids to slots 1 to 5, for example R.id.recycle_view to 3 and R.id.chat_header to 4.
     */
    public static final SparseIntArray indexByViewId;
    static {
        indexByViewId = new SparseIntArray();
        indexByViewId.put(R.id.root_content, 1);
        indexByViewId.put(R.id.content, 2);
        indexByViewId.put(R.id.recycle_view, 3);
        indexByViewId.put(R.id.chat_header, 4);
        indexByViewId.put(R.id.webp_anim_view, 5);
    }

    /**
     * Views are forwarded in the same positional order the superclass expects. mDirtyFlags stays 0
     * until invalidateAll runs.
     */
    public MessageChatBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, MessageChatHeader chatHeader,
            RelativeLayout content, MessageChatRecycleView recycleView, FrameLayout rootContent,
            ImageView webpAnimView) {
        super(bindingComponent, root, chatHeader, content, recycleView, rootContent, webpAnimView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag. hasPendingBindings() reports pending work until executeBindings() clears it.
            mDirtyFlags = 0x1L;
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

    /**
     * Always false, so no field change triggers a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for any id and value, and nothing is stored.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
