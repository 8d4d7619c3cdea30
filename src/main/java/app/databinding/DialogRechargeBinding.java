/*
 * Concrete binding for a recharge dialog with two texts and a frame; it binds no variables, so its
 * only state is a dirty flag that invalidateAll sets to 0x1 and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obnotro.livchat.R;

public final class DialogRechargeBinding extends TitleContentBinding {

    /**
     * Lists four ids for slots 1 to 4, while the constructor receives its three views from the
     * caller and does not read this table.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.tv_title, 1);
        VIEW_IDS.put(R.id.tv_desc, 2);
        VIEW_IDS.put(R.id.btn_confirm, 3);
        VIEW_IDS.put(R.id.tv_recharge, 4);
    }
    public long mDirtyFlags;

    public DialogRechargeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView firstText,
            FrameLayout frame, TextView secondText) {
        super(bindingComponent, root, firstText, frame, secondText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Accepts every variable id and returns true, but discards the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only clears the flag, so after this hasPendingBindings returns false until the next
        // invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
