/*
 * Passes the list popup's views to the parent binding: a title, a description, a close icon, a
 * list and a loading animation. No variables or expressions are bound, so invalidateAll sets a
 * single pending bit and requests a rebind, and executeBindings clears that bit. sViewsWithIds
 * records which slot each view id maps to when views are looked up from the layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.obnotro.livchat.R;

public final class ListPopupBinding extends LottieListBinding  {

    /**
     * Slot 0 is not in the table; the five ids fill slots 1 to 5.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.tv_desc, 3);
        sViewsWithIds.put(R.id.rv, 4);
        sViewsWithIds.put(R.id.loading, 5);
    }

    public ListPopupBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout container, ImageView ivClose, LottieAnimationView loading, RecyclerView rv, TextView tvDesc, TextView tvTitle) {
        // The views arrive already resolved, so this constructor does no lookup of its own.
        super(bindingComponent, root, container, ivClose, loading, rv, tvDesc, tvTitle);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock that invalidateAll uses keeps a concurrent invalidate
            // from interleaving with the clear.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Nothing observable is registered, so this never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    // dirty flag
    public long mDirtyFlags;
}
