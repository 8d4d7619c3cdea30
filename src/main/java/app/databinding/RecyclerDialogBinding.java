/*
 * Concrete binding for a dialog with a title, a list and left and right buttons, whose only data
 * is a click listener. setVariable(45, listener) stores the listener, sets dirty bit 0 under the
 * lock, notifies id 45 and calls requestRebind(). executeBindings() later snapshots and clears
 * mDirtyFlags and, when bit 0 or 1 is set, attaches the listener to both buttons. invalidateAll()
 * sets only bit 1, which still passes the 0x3 mask, so a full rebind reapplies the current
 * listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;

public final class RecyclerDialogBinding extends AbstractDialogBinding  {

    /**
     * Card, description and list ids are mapped to slots 3 through 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bit 0: click listener changed; bit 1: full rebind requested.
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.card, 3);
        sViewsWithIds.put(R.id.tv_desc, 4);
        sViewsWithIds.put(R.id.rv_list, 5);
    }

    // Whether a rebind is pending.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // No observable fields are tracked.
    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    // Variable 45 is the click listener.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (45 == variableId) {
            // Same steps as a setter: store, set bit 0, notify, then requestRebind().
            mClickListener = (View.OnClickListener) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(45);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // Applies the click listener to both buttons.
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared inside the lock, so a listener set while binding runs raises a
            // new bit and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        if ((dirtyFlags & 0x3L) != 0) {
            this.leftButton.setOnClickListener(clickListener);
            this.rightButton.setOnClickListener(clickListener);
        }
    }

    /**
     * The card and description views are not parameters; only the two buttons, the list and the
     * title go to AbstractDialogBinding.
     */
    public RecyclerDialogBinding(DataBindingComponent bindingComponent, View root,
                                 Button binLeftButton, Button binRightButton, RecyclerView binRvList, TextView binTitle) {
        super(bindingComponent, root, binLeftButton, binRightButton, binRvList, binTitle);
    }
}
