package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;

public final class ImageBinding extends AbstractIconBinding  {

    /**
     * One entry: the image id maps to value 1.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.image, 1);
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
                // Assigns bit 0 outright, replacing any pending bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // No observable fields are tracked.
    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    // Reports every variable as handled.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // True for any id, although nothing is stored.
        return true;
    }

    // Nothing is bound; only clears the dirty flags.
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public ImageBinding(DataBindingComponent bindingComponent, View root,
                        ImageView binImage) {
        // The single view goes straight to the superclass; no tags are cleared here.
        super(bindingComponent, root, binImage);
    }
}
