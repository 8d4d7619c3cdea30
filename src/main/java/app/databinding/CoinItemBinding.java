/*
 * Binds a coin package card whose three views are held by the parent type and never written here.
 * The flag word is only a pending marker: invalidateAll() sets 0x1 and asks for a rebind, and
 * executeBindings() clears it. Every setVariable() call returns true without storing its value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.obnotro.livchat.R;

public final class CoinItemBinding extends CardLayoutBinding {

    /**
     * Maps iv_coins, tv_coins and price to slots 1 to 3; the constructor takes its views directly
     * and does not read this map.
     */
    public static final SparseIntArray COIN_VIEW_IDS = new SparseIntArray();
    static {
        COIN_VIEW_IDS.put(R.id.iv_coins, 1);
        COIN_VIEW_IDS.put(R.id.tv_coins, 2);
        COIN_VIEW_IDS.put(R.id.price, 3);
    }
    public long mDirtyFlags;

    public CoinItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, CardView container, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, container, titleView, subtitleView);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll() and executeBindings() write them under.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Only bit 0x1 is ever set; executeBindings() clears it without touching a view.
            mDirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id, so no variable is ever rejected.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
