/*
 * Passes the confirm dialog's two text views to the parent binding and binds no expressions. The
 * dirty flag only records whether a pass is pending: invalidateAll sets it, hasPendingBindings
 * reports it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;

public final class ConfirmDialogBinding2 extends DualTextBinding  {

    /**
     * Maps seven view ids to slots 1 to 7; the constructor shown here receives views that are
     * already resolved and does not read this table.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.desc, 2);
        sViewsWithIds.put(R.id.ll_action, 3);
        sViewsWithIds.put(R.id.btn_negative, 4);
        sViewsWithIds.put(R.id.tv_cancel, 5);
        sViewsWithIds.put(R.id.btn_positive, 6);
        sViewsWithIds.put(R.id.tv_confirm, 7);
    }

    public ConfirmDialogBinding2(DataBindingComponent bindingComponent, View root, TextView desc, TextView tvTitle) {
        // The arguments are forwarded to the parent constructor by position.
        super(bindingComponent, root, desc, tvTitle);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // 0x1 is the only bit used, and hasPendingBindings() returns true until the next pass clears it.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // No observable fields are tracked, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    // dirty flag
    public long mDirtyFlags;
}
