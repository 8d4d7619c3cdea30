/*
 * Binds a two-button list layout that has a single click-listener variable. setVariable() stores
 * the listener and sets bit 0x1, and invalidateAll() sets bit 0x2. executeBindings() snapshots and
 * clears the flags under the lock, then pushes the current listener to both buttons when either
 * bit was set. The list and description views are only held, never written.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;

public final class ButtonsRecyclerBinding extends ButtonListBinding {

    /**
     * Only the description and the list have entries, at slots 3 and 4.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.tv_desc, 3);
        VIEW_IDS.put(R.id.rv_list, 4);
    }
    public long dirtyFlags;

    public ButtonsRecyclerBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Button leftButton,
            Button rightButton,
            RecyclerView list,
            TextView desc) {
        super(bindingComponent, root, leftButton, rightButton, list, desc);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Setting the same listener again still marks the binding dirty and schedules a rebind.
        if (45 == variableId) {
            this.clickListener = (View.OnClickListener) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(45);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared together under the lock, so a setVariable() that runs
        // during this call sets bits for the next run rather than losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // Runs for bit 0x1 (new listener) or 0x2 (from invalidateAll()). Both buttons share one listener, and
        // a null listener clears both.
        if ((dirtyFlags & 0x3l) != 0) {

            this.leftButton.setOnClickListener(clickListener);
            this.rightButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2l;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
