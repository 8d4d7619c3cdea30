/*
 * Builds a binding for a layout holding an empty-state view and a list, with no data variables.
 * The public constructor fills a 4-slot array from the inflated root through
 * ViewDataBinding.mapBindings and indexByViewId. The private constructor passes slot 1 as the
 * EmptyView and slot 3 as the RecyclerView to the superclass, clears the root FrameLayout's tag,
 * ties the binding to the root and marks it dirty. executeBindings only resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.EmptyView;

public final class EmptyRecycleBinding extends AbstractEmptyListBinding {

    /**
     * Uses slots 1 to 3. Slot 0 is the root, hence the request for 4 slots in mapBindings.
     */
    public static final SparseIntArray indexByViewId;
    static {
        indexByViewId = new SparseIntArray();
        indexByViewId.put(R.id.empty_view, 1);
        indexByViewId.put(R.id.srl, 2);
        indexByViewId.put(R.id.recycle_view, 3);
    }

    public EmptyRecycleBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 4, null, indexByViewId));
    }

    private EmptyRecycleBinding(View root, Object[] bindings) {
        super(null, root, (EmptyView) bindings[1]
            , (RecyclerView) bindings[3]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // invalidateAll() replaces the all-ones initial dirty value with 0x1.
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and value, and nothing is stored.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
