/*
 * Wraps a layout with three views mapped by id and binds no data. The constructor passes a
 * ShadowLayout and three text views to the parent. invalidateAll sets dirtyFlags to 1 and requests
 * a rebind, hasPendingBindings is true while the flags are nonzero, and executeBindings resets
 * them to zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.obnotro.livchat.R;
import com.ytjojo.shadowlayout.ShadowLayout;

public final class VipDialogBinding2 extends TextShadowBinding {

    /**
     * Slot indexes 1 to 3 keyed by view id.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.tv_message, 1);
        VIEWS_WITH_IDS.put(R.id.tv_get_coin, 2);
        VIEWS_WITH_IDS.put(R.id.btn_vip, 3);
    }

    public VipDialogBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView tvExplain, ShadowLayout btnVip, TextView tvGetCoin, TextView tvTitle) {
        super(bindingComponent, root, tvExplain, btnVip, tvGetCoin, tvTitle);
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
        // Returns false for every change, so nothing here schedules a rebind.
        return false;
    }

    public long dirtyFlags;
}
