/*
 * Concrete binding for a shadow view and a progress text on the item-divider base. It binds no
 * data and observes nothing. Its only work is keeping the dirty flag that hasPendingBindings
 * reports, read and written under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;

public final class ProgressShadowBinding extends ItemDividerBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long dirtyFlags;

    static {
        // Slot indexes 1 and 2 for the shadow and the progress text.
        sViewsWithIds.put(R.id.shadow, 1);
        sViewsWithIds.put(R.id.tv_progress, 2);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // There is a single flag bit, and executeBindings clears it without writing to any view.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A field change is never handled, so only invalidateAll can mark this binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id reports success although no variable is stored.
        return true;
    }

    public ProgressShadowBinding(DataBindingComponent bindingComponent, @NonNull View root,@NonNull View shadow,@NonNull TextView progressValueTv) {
        super(bindingComponent, root, shadow, progressValueTv);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }


}
