/*
 * Concrete binding for a chat header layout with a fragment container and a MessageChatHeader
 * view, both passed through to ChatHeaderBinding3. The constructor takes the views directly and
 * does not call invalidateAll. mDirtyFlags therefore stays 0, and hasPendingBindings reports
 * false, until invalidateAll sets it to 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.chat.header.MessageChatHeader;

/**
 * Has no bindable variables: setVariable accepts every id without storing anything, and executeBindings only clears the
 * dirty flags.
 */
public final class HeaderBinding2 extends ChatHeaderBinding3 {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public long mDirtyFlags;

    static {
        // Three view ids take slots 1 to 3, leaving slot 0 for the root.
        VIEW_IDS.put(R.id.head_view, 1);
        VIEW_IDS.put(R.id.header, 2);
        VIEW_IDS.put(R.id.fragment_container, 3);
    }

        public HeaderBinding2(DataBindingComponent bindingComponent, View view, FrameLayout fragmentContainer,
                              MessageChatHeader header) {
        super(bindingComponent, view, fragmentContainer, header);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldIndex, Object localFieldId, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning true for every id means this binding never reports an unknown variable.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
                mDirtyFlags = 0;
        }
    }
}
