/*
 * Passes a dialog's label, close icon, shadowed button and two message texts to the parent binding
 * and binds no expressions. Its single dirty bit marks a pending pass: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;
import com.ytjojo.shadowlayout.ShadowLayout;

public final class VipDialogBinding extends ShadowCardBinding  {

    /**
     * Four ids fill slots 1 to 4, and slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_message, 1);
        sViewsWithIds.put(R.id.tv_get_coin, 2);
        sViewsWithIds.put(R.id.btn_vip, 3);
        sViewsWithIds.put(R.id.close, 4);
    }

    public VipDialogBinding(DataBindingComponent bindingComponent, View root, TextView labelText, ImageView close, ShadowLayout btnVip, TextView tvGetCoin, TextView tvMessage) {
        // The arguments are forwarded by position in the order they were received.
        super(bindingComponent, root, labelText, close, btnVip, tvGetCoin, tvMessage);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only clears the pending bit.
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
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // No observable fields are registered, so no rebind starts here.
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
