/*
 * Binds no data to a layout with seven views mapped by id, and only tracks whether a binding pass
 * is due. invalidateAll sets dirtyFlags to 1 and requests a rebind, hasPendingBindings reports
 * true while any flag is set, and executeBindings clears the flags, with each access synchronized
 * on the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obnotro.livchat.R;

public final class ActionDialogBinding extends FrameTextBinding2 {

    /**
     * Maps each layout view id to its slot index in the bound-view array, here 1 to 7.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.tv_title, 1);
        VIEWS_WITH_IDS.put(R.id.tv_content, 2);
        VIEWS_WITH_IDS.put(R.id.ll_action, 3);
        VIEWS_WITH_IDS.put(R.id.btn_negative, 4);
        VIEWS_WITH_IDS.put(R.id.btn_cancel, 5);
        VIEWS_WITH_IDS.put(R.id.btn_positive, 6);
        VIEWS_WITH_IDS.put(R.id.btn_confirm, 7);
    }

    public ActionDialogBinding(View root, FrameLayout cancelFrame, FrameLayout confirmFrame, TextView tvCancel, TextView tvConfirm, androidx.databinding.DataBindingComponent bindingComponent) {
        super(root, cancelFrame, confirmFrame, tvCancel, tvConfirm, bindingComponent);
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        // Called outside the lock and after the flag is set, so the scheduled pass already sees
        // the pending state.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    public long dirtyFlags;
}
