/*
 * Binding for a report dialog layout with close and report icons and nothing bound. invalidateAll
 * sets the single dirty bit, hasPendingBindings reports it, and executeBindings only clears it.
 * ImagePairBinding holds the two icons.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;

public final class ReportDialogBinding extends ImagePairBinding  {

    /**
     * Slot table for mapBindings: content is slot 1, iv_close slot 2 and iv_report slot 3. Slot 0
     * is not listed.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.iv_report, 3);
    }

    public ReportDialogBinding(DataBindingComponent bindingComponent, View root, ImageView closeIcon, ImageView reportIcon) {
        super(bindingComponent, root, closeIcon, reportIcon);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this class uses, so assigning it has the same effect as
                // setting that bit.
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
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
