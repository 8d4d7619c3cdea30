/*
 * Concrete binding for a region selection layout (title, region row, content, empty view with
 * retry, and a region tip) with no bound expressions. The views go to the superclass; this class
 * only tracks whether a rebind is pending through dirtyFlags, which invalidateAll() sets to 1 and
 * executeBindings() resets to 0 under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

public final class RegionSelectBinding extends ProfileHeaderBinding {

    /**
     * Maps nine view ids to slots 1 to 9; the constructor below receives its views directly.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(com.obnotro.livchat.R.id.space, 1);
        VIEW_IDS.put(com.obnotro.livchat.R.id.tv_title, 2);
        VIEW_IDS.put(com.obnotro.livchat.R.id.ll_region, 3);
        VIEW_IDS.put(com.obnotro.livchat.R.id.tv_region, 4);
        VIEW_IDS.put(com.obnotro.livchat.R.id.content, 5);
        VIEW_IDS.put(com.obnotro.livchat.R.id.emptyView, 6);
        VIEW_IDS.put(com.obnotro.livchat.R.id.tv_retry, 7);
        VIEW_IDS.put(com.obnotro.livchat.R.id.tv_region_tip, 8);
        VIEW_IDS.put(com.obnotro.livchat.R.id.view_region_tip, 9);
    }

    public long dirtyFlags;

    /**
     * Forwards all nine views unchanged and in the same order to the superclass.
     */
    public RegionSelectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, FrameLayout emptyView, LinearLayout content, LinearLayout llRegion, Space space, TextView tvTitle, TextView tvRegion, TextView tvRetry, TextView tvRegionTip, View viewRegionTip) {
        super(bindingComponent, root, emptyView, content, llRegion, space, tvTitle, tvRegion, tvRetry, tvRegionTip, viewRegionTip);
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Sets flag 1 so hasPendingBindings() returns true until the next executeBindings() clears it.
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
        // Nothing is observed, so field changes never make the binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any id and value and stores nothing.
        return true;
    }
}
