/*
 * Binding for a tab layout above an RtlViewPager, with no bound variables. RtlTabPagerBinding
 * holds both views. It tracks one dirty bit: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings is true only in between.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.tabs.TabLayout;
import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.rtlviewpager.RtlViewPager;

public final class TabPagerBinding3 extends RtlTabPagerBinding {

    /**
     * For mapBindings, view_pager takes slot 1 and tab_layout slot 2. The constructor takes these
     * two views in the opposite order.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
    }

    public TabPagerBinding3(DataBindingComponent bindingComponent, View root, TabLayout tabLayout, RtlViewPager viewPager) {
        super(bindingComponent, root, tabLayout, viewPager);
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
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Nothing is observed, so no change is ever handled.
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
