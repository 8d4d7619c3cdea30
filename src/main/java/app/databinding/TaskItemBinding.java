/*
 * Supplies a data-free binding for a title text and two status texts, held by
 * TripleCaptionBinding. Its only state is a dirty mask, which invalidateAll() sets to 0x1 and
 * executeBindings() clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;

/**
 * Binding with no variables. One dirty bit exists, and executeBindings() only clears it.
 */
public final class TaskItemBinding extends TripleCaptionBinding {

    /**
     * Pairs the title, completed and incomplete view ids with slots 1 to 3.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_completed, 2);
        sViewsWithIds.put(R.id.tv_incomplete, 3);
    }
    /**
     * Begins at 0 and is untouched by the constructor, so the binding reports nothing pending
     * until invalidateAll() is called.
     */
    public long mDirtyFlags;

    public TaskItemBinding(DataBindingComponent bindingComponent, View root, TextView tvTitle, TextView tvCompleted, TextView tvIncomplete) {
        super(bindingComponent, root, tvTitle, tvCompleted, tvIncomplete);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Any id returns true, yet the value is discarded and the mask is left unchanged.
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // The full rebind sets bit 0x1, which hasPendingBindings() then reports until executeBindings() clears it.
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
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // With no observable fields registered, a field change never causes a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // The texts are never written by the binding; this pass only zeroes the mask.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
