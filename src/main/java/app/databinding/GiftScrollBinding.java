/*
 * Backs a layout with a horizontal scroll view, two linear layouts, text views and an image view;
 * it has no data variables. invalidateAll sets the single dirty bit and schedules a rebind,
 * hasPendingBindings reports whether the bit is set, and executeBindings clears it. mDirtyFlags is
 * only accessed under synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotro.livchat.R;

public final class GiftScrollBinding extends AbstractScrollTabsBinding {

    /**
     * Maps six view ids to slots 1 through 6, from R.id.ll_scroll at 1 to R.id.iv_gift at 6.
     */
    public static final SparseIntArray indexByViewId;
    static {
        indexByViewId = new SparseIntArray();
        indexByViewId.put(R.id.ll_scroll, 1);
        indexByViewId.put(R.id.hsv, 2);
        indexByViewId.put(R.id.ll_text, 3);
        indexByViewId.put(R.id.tv_from, 4);
        indexByViewId.put(R.id.tv_to, 5);
        indexByViewId.put(R.id.iv_gift, 6);
    }

    /**
     * The six views are passed positionally, so their order must match the superclass's
     * parameters. mDirtyFlags starts at 0 here.
     */
    public GiftScrollBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, HorizontalScrollView cl,
            ImageView ivBackground, LinearLayout llScroll, LinearLayout llText, TextView mTitle, TextView tvTop) {
        super(bindingComponent, root, cl, ivBackground, llScroll, llText, mTitle, tvTop);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag. hasPendingBindings() reports pending work until executeBindings() clears it.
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for any id and value, and nothing is stored.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Clears the flag only. No view is updated because there are no variables to read.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
