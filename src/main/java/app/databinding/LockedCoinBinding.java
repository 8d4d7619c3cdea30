/*
 * Supplies a data-free binding for a list item whose background, lock, texts and buy row are held
 * by BaseListItemBinding. Its only state is a dirty mask, which invalidateAll() sets and
 * executeBindings() resets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;

/**
 * Binding with no variables. One dirty bit exists, and executeBindings() only clears it.
 */
public final class LockedCoinBinding extends BaseListItemBinding {

    /**
     * Pairs ten layout view ids with slots 1 to 10.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.lock, 2);
        sViewsWithIds.put(R.id.text, 3);
        sViewsWithIds.put(R.id.subtext, 4);
        sViewsWithIds.put(R.id.ll_buy, 5);
        sViewsWithIds.put(R.id.iv_coins, 6);
        sViewsWithIds.put(R.id.tv_coins, 7);
        sViewsWithIds.put(R.id.ll_subscribe_vip, 8);
        sViewsWithIds.put(R.id.iv_vip, 9);
        sViewsWithIds.put(R.id.tv_vip, 10);
    }
    /**
     * Starts at 0, and the constructor does not invalidate, so hasPendingBindings() stays false
     * until invalidateAll() runs.
     */
    public long mDirtyFlags;

    /**
     * The seven views are forwarded unchanged to BaseListItemBinding; the lock view is a
     * RelativeLayout, not an ImageView.
     */
    public LockedCoinBinding(DataBindingComponent bindingComponent, View root, ImageView ivBg, RelativeLayout ivLock, LinearLayout llBuy, TextView text, TextView subtext, TextView tvCoins, TextView tvVip) {
        super(bindingComponent, root, ivBg, ivLock, llBuy, text, subtext, tvCoins, tvVip);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id and value, storing nothing and marking nothing dirty.
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // The full rebind sets bit 0x1, which hasPendingBindings() then reports until executeBindings() clears it.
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
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // With no observable fields registered, this always reports no change.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No view is written, and the pass only resets the mask to 0.
            mDirtyFlags = 0;
        }
    }
}
