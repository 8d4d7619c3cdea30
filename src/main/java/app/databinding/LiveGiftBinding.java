/*
 * Gift panel binding that finds its views by id instead of receiving them. The public constructor
 * asks mapBindings to fill a 13-slot array. The private constructor casts each slot to its view
 * type and hands the views to TabPagerBinding2. No variables are bound, so the bindings cycle is a
 * single dirty bit that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.tabs.TabLayout;
import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.GradientStrokeView;
import com.obnotro.livchat.ui.widgets.WrapContentViewPager;

public final class LiveGiftBinding extends TabPagerBinding2 {

    /**
     * The slot numbers are the array indices used in the private constructor. Slot 0 is the root
     * and has no entry.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_touch, 1);
        sViewsWithIds.put(R.id.cl_container, 2);
        sViewsWithIds.put(R.id.tv_gift_hint, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
        sViewsWithIds.put(R.id.bottom_content, 6);
        sViewsWithIds.put(R.id.iv_coins_small, 7);
        sViewsWithIds.put(R.id.tv_coins, 8);
        sViewsWithIds.put(R.id.view_recharge, 9);
        sViewsWithIds.put(R.id.stroke, 10);
        sViewsWithIds.put(R.id.count_down_view, 11);
        sViewsWithIds.put(R.id.tv_count_down, 12);
    }

    public LiveGiftBinding(View root) {
        // 13 is the highest slot (12, for tv_count_down) plus one for the root at slot 0.
        this(null, root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 13, null, sViewsWithIds));
    }
    private LiveGiftBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Each cast index must match sViewsWithIds. For example, R.id.tab_layout is slot 4, so
        // bindings[4] is cast to TabLayout. A view of another type would throw ClassCastException
        // here.
        super(bindingComponent, root
                , (LinearLayout) bindings[6]
                , (FrameLayout) bindings[2]
                , (LinearLayout) bindings[11]
                , (GradientStrokeView) bindings[10]
                , (TabLayout) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[12]
                , (TextView) bindings[3]
                , (View) bindings[1]
                , (WrapContentViewPager) bindings[5]
                , (ConstraintLayout) bindings[9]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // The root's tag is cleared first. Then setRootTag stores this binding on the root view so
        // the binding can be looked up from that view.
        setRootTag(root);
        // invalidateAll() runs last, after every view is stored. It overwrites the all-ones initial flag value
        // with 0x1.
        invalidateAll();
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
