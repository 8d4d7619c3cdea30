/*
 * Binding for a message dialog with title, body, action text and close icon. Its one flag is
 * raised to 1 by invalidateAll and cleared by executeBindings, so nothing is ever copied into the
 * views. Every flag access is synchronized on the instance.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.livchat.R;

/**
 * Binding with no variables: setVariable returns true for any id and stores nothing, onFieldChange never reports a
 * change, and executeBindings only clears the flags.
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
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Called after the lock is released, so the base class's scheduling runs without holding
        // this binding's monitor.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    /**
     * Unlike most bindings here, the root comes first and the binding component last, matching the
     * order the superclass constructor takes.
     */
    public MessageDialogBinding(View root, ImageView ivClose, TextView messageBody, TextView messageTitle,
            TextView tvAction, androidx.databinding.DataBindingComponent bindingComponent) {
        super(root, ivClose, messageBody, messageTitle, tvAction, bindingComponent);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
