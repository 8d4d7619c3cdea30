/*
 * Concrete binding for a layout holding a pager and its page indicator, with no bound expressions.
 * Its only state is dirtyFlags: invalidateAll() sets it, executeBindings() clears it, and
 * hasPendingBindings() tests it, each under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.obnotro.livchat.module.chat.footer.gift.ViewPagerIndicator;
import com.obnotro.livchat.ui.widgets.rtlviewpager.RtlViewPager;

public final class GiftFooterBinding extends GiftPagerBinding2 {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Maps the pager and indicator view ids to slots 1 and 2.
        VIEW_IDS.put(com.obnotro.livchat.R.id.view_pager, 1);
        VIEW_IDS.put(com.obnotro.livchat.R.id.indicator_line, 2);
    }

    public long dirtyFlags;

    /**
     * Takes the indicator before the pager and forwards both unchanged to the superclass.
     */
    public GiftFooterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ViewPagerIndicator indicatorLine, RtlViewPager vp) {
        super(bindingComponent, root, indicatorLine, vp);
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Sets bit 1 so hasPendingBindings() reports true until executeBindings() clears the flags.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports every variable as handled without storing it.
        return true;
    }
}
