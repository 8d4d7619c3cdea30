package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.livchat.R;

/**
 * Binding with no variables: a0 returns true for any id and stores nothing, W never reports a
 * change, and b only clears the flags.
 */
public final class MessageDialogBinding extends ItemHeaderBinding2 {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.message_title, 1);
        viewIdMap.put(R.id.message_body, 2);
        viewIdMap.put(R.id.tv_action, 3);
        viewIdMap.put(R.id.iv_close, 4);
    }

    @Override
    public final void O() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        X();
    }

    @Override
    public final boolean F() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean a0(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean W(androidx.databinding.a_2 variable, int variableId) {
        return false;
    }

    public MessageDialogBinding(View root, ImageView ivClose, TextView messageBody, TextView messageTitle,
            TextView tvAction, androidx.databinding.d_2 bindingComponent) {
        super(root, ivClose, messageBody, messageTitle, tvAction, bindingComponent);
    }

    @Override
    public final void b() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
