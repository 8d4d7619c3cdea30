package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.d_2;

import com.google.android.material.tabs.TabLayout;
import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.rtlviewpager.RtlViewPager;

public final class TabPagerBinding3 extends RtlTabPagerBinding {

    /**
     * view_pager takes slot 1 and tab_layout slot 2, the reverse of the constructor's argument
     * order.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
    }

    public TabPagerBinding3(d_2 bindingComponent, View root, TabLayout tabLayout, RtlViewPager viewPager) {
        super(bindingComponent, root, tabLayout, viewPager);
    }

    /**
     * Replaces the flags with 0x1, discarding any other bits.
     */
    @Override
    public final void O() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        X();
    }

    @Override
    public final boolean F() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean W(androidx.databinding.a_2 variable, int fieldId) {
        return false;
    }

    /**
     * Any variable id is reported as accepted without being stored.
     */
    @Override
    public final boolean a0(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void b() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
