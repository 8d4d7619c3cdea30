/*
 * Builds a binding for a confirm-dialog layout directly from an inflated root, with no data
 * variables. The public constructor runs ViewDataBinding.mapBindings over the root with
 * indexByViewId to fill an 8-slot array. The private constructor casts chosen slots for the
 * superclass, clears the root layout's tag, ties the binding to the root and marks it dirty.
 * executeBindings then only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obnotro.livchat.R;

public final class ConfirmDialogBinding8 extends AbstractInfoBinding {

    /**
     * Uses slots 1 to 7. Slot 0 holds the root ConstraintLayout, which is why mapBindings is asked
     * for 8 slots.
     */
    public static final SparseIntArray indexByViewId;
    static {
        indexByViewId = new SparseIntArray();
        indexByViewId.put(R.id.bg_view, 1);
        indexByViewId.put(R.id.image, 2);
        indexByViewId.put(R.id.tv_1, 3);
        indexByViewId.put(R.id.tv_2, 4);
        indexByViewId.put(R.id.confirm_button, 5);
        indexByViewId.put(R.id.tv_child, 6);
        indexByViewId.put(R.id.space_bottom, 7);
    }

    public ConfirmDialogBinding8(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 8, null, indexByViewId));
    }

    private ConfirmDialogBinding8(View root, Object[] bindings) {
        // Arguments are positional. Slot 1 (bg_view) goes in as the View, then slots 5
        // (confirm_button), 3 (tv_1), 4 (tv_2) and 6 (tv_child) as the four TextViews, in the
        // superclass's parameter order.
        super(null, root, (View) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // invalidateAll() replaces the all-ones initial dirty value with 0x1, so hasPendingBindings() stays true until executeBindings()
        // runs.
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
        // Accepts any id and value and stores nothing.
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
