/*
 * Concrete binding for a tab bar, a divider and a right-to-left-aware view pager in a linear
 * container, built on the tab-pager base. It binds no data. One dirty bit, set by invalidateAll
 * and cleared by executeBindings, tells hasPendingBindings whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.tabs.TabLayout;
import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.rtlviewpager.RtlViewPager;

public final class TabPagerBinding extends TabPagerBaseBinding  {

    /**
     * Maps view ids to slot indexes 1 to 3: pager, divider, tab layout.
     */
    public static final SparseIntArray idIndexMap = new SparseIntArray();

    public long dirtyFlags;

    static {
        idIndexMap.put(R.id.view_pager, 1);
        idIndexMap.put(R.id.v_divider, 2);
        idIndexMap.put(R.id.tab_layout, 3);
    }

    /**
     * The tab layout and divider are not annotated NonNull, unlike the container and pager.
     */
    public TabPagerBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull LinearLayout container, TabLayout tabLayout, View viewDivider,@NonNull RtlViewPager viewPager) {
        super(bindingComponent, root, container, tabLayout, viewDivider, viewPager);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and ignored.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
