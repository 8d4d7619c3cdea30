/*
 * Binds a layout holding a toolbar and a OneRecyclerView, with no variables. viewIdMap sends
 * toolbar and orv to slots 1 and 2, while the constructor takes orv before toolbar and passes both
 * to RecyclerToolbarBinding. hasPendingBindings() is true only between an invalidateAll() call and
 * the next executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.Toolbar;
import com.obnotro.livchat.ui.widgets.onerecycler.OneRecyclerView;

public final class OneRecyclerBinding extends RecyclerToolbarBinding  {

    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.orv, 2);
    }

    /**
     * Stays zero until invalidateAll() sets bit 1. executeBindings() clears it without touching any view.
     */
    public long mDirtyFlags;

    /**
     * The constructor does not call invalidateAll(), so a new binding reports nothing pending.
     */
    public OneRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, OneRecyclerView orv, Toolbar toolbar) {
        super(bindingComponent, root, orv, toolbar);
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object field, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every id counts as handled, though no value is stored.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
}
