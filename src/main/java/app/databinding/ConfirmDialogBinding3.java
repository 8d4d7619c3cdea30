/*
 * Holds the views of a confirm dialog: two button texts, a title and two divider lines. It binds
 * no data. The constructor maps the views, clears the root tag and calls invalidateAll(), and
 * executeBindings() only zeroes the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obnotro.livchat.R;

public final class ConfirmDialogBinding3 extends TwoTextDividerBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The initial -1 is replaced by invalidateAll() before the constructor returns.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.btn_parent, 1);
        sViewsWithIds.put(R.id.confirm, 2);
        sViewsWithIds.put(R.id.middle_line, 3);
        sViewsWithIds.put(R.id.cancel, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.top_line, 6);
    }

    public ConfirmDialogBinding3(View root) {
        // Seven slots: 0 is the root layout and 1 to 6 follow sViewsWithIds. The constructor hands
        // slots 4, 2, 3, 5 and 6 to the superclass in that order, so cancel comes first and
        // confirm second.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private ConfirmDialogBinding3(View root, Object[] bindings) {
        super(null, root
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (View) bindings[3]
            , (TextView) bindings[5]
            , (View) bindings[6]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used. Any nonzero value makes hasPendingBindings() report pending work until executeBindings()
                // zeroes it.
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
    public final boolean setVariable(int variableId, Object variable)  {
        // Accepts every variable id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
