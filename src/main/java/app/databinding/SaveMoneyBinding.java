/*
 * Binds a save-money row. The constructor maps the layout into four slots with viewIdMap, passes
 * the two TextViews to DualTextBinding with a null binding component, clears the tag on the root
 * RelativeLayout, tags the root with this binding and calls invalidateAll(). The flag then drops
 * from -1 to 1, so hasPendingBindings() stays true until the next executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.billing.ui.vip.SaveMoneyView;

/**
 * Save-money row binding with no variables, so executeBindings() only clears the dirty state.
 */
public final class SaveMoneyBinding extends DualTextBinding  {

    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.sm_discount, 1);
        viewIdMap.put(R.id.tv_months, 2);
        viewIdMap.put(R.id.tv_subscribe, 3);
    }

    /**
     * All bits are set until the constructor's invalidateAll() call resets the value to 1.
     */
    public long mDirtyFlags = -1L;

    public SaveMoneyBinding(View root) {
        // Four slots: the root at 0, plus sm_discount, tv_months and tv_subscribe at 1 to 3.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 4, null, SaveMoneyBinding.viewIdMap));
    }

    private SaveMoneyBinding(View root, Object[] views) {
        super(null, root, (TextView) views[2], (TextView) views[3]);
        // Slot 1 must hold a SaveMoneyView; any other view type fails this cast with
        // ClassCastException.
        SaveMoneyView smDiscount = (SaveMoneyView) views[1];
        ((RelativeLayout) views[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object field, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
}
