/*
 * Binds a recharge dialog layout with no variables, whose button, coin image and two texts the
 * superclass holds. One dirty bit is the only state. invalidateAll() sets it and requests a
 * rebind, executeBindings() clears it, and setVariable() reports every id as handled without
 * storing anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R.id;

public final class RechargeDialogBinding extends ButtonCardBinding2 {
    
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public RechargeDialogBinding(View root, Button btnClose, ImageView imgCoin
            , TextView coinText, TextView mPrice, DataBindingComponent bindingComponent) {
        // Unlike the other bindings here, the binding component comes last among the parameters,
        // and it is forwarded to the superclass in that same position.
        super(root, btnClose, imgCoin, coinText, mPrice, bindingComponent);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only flag. executeBindings() clears it and binds nothing.
            this.mDirtyFlags = 1L;
        }
    
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object anotherBinding, int localBindingIndex) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) { return true; }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    static {
        // Five layout ids map to slots 1 to 5. This class never reads the map itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(id.content, 1);
        sViewsWithIds.put(id.iv_close, 2);
        sViewsWithIds.put(id.tv_title, 3);
        sViewsWithIds.put(id.tv_desc, 4);
        sViewsWithIds.put(id.tv_recharge, 5);
    }
}
