package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.a_2;
import androidx.databinding.d_2;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.chat.header.MessageChatHeader;

/**
 * Has no bindable variables: a0 accepts every id without storing anything, and b only clears the
 * dirty flags.
 */
public final class HeaderBinding2 extends ChatHeaderBinding3 {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public long mDirtyFlags;

    static {
        // Slots 1 to 3 follow the root at slot 0; only two of them become constructor parameters.
        VIEW_IDS.put(R.IdRes.head_view, 1);
        VIEW_IDS.put(R.IdRes.header, 2);
        VIEW_IDS.put(R.IdRes.fragment_container, 3);
    }

        public HeaderBinding2(d_2 bindingComponent, View view, FrameLayout fragmentContainer,
                              MessageChatHeader header) {
        super(bindingComponent, view, fragmentContainer, header);
    }

    @Override
    public boolean F() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void O() {
        synchronized (this) {
                // Bit 1 is the only flag used, so any non-zero value means work is pending.
                mDirtyFlags = 1;
        }
        X();
    }

    @Override
    public boolean W(a_2 localFieldId, int fieldId) {
        return false;
    }

    @Override
    public boolean a0(int variableId, Object variable) {
        return true;
    }

    @Override
    public void b() {
        synchronized (this) {
                mDirtyFlags = 0;
        }
    }
}
