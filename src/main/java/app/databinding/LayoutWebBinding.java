/*
 * Embeds the included layout layout_billing_progress next to two views found by id.
 * executeBindings, invalidateAll and hasPendingBindings each also act on the TextBinding2 held in
 * root, so the included binding follows the outer one. A change report with field id 0 sets bit
 * 0x1, which marks the outer binding dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.obnotro.livchat.R;

public final class LayoutWebBinding extends CardItemBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Four slots: 0 is the view holding the include, 1 is the include itself, and 2 and 3 are
        // the ids below.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        INCLUDES.setIncludes(0, new String[] {"layout_billing_progress"}, new int[] {1}, new int[] {R.layout.layout_billing_progress});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.wv_content, 2);
        VIEWS_WITH_IDS.put(R.id.wv_window_container, 3);
    }

    public LayoutWebBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextBinding2 td, FrameLayout label) {
        super(bindingComponent, root, td, label);
        // Marks td as contained, so its rebind requests go through this binding.
        setContainedBinding(td);
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(((TextBinding2) root));
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is kept apart from 0x1, which onFieldChange sets when the include changes.
                dirtyFlags = 2;
        }
        ((TextBinding2) root).invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the outer flags and outside the lock, so the included binding's own
        // locking is not nested inside this one.
        if (((TextBinding2) root).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        TextBinding2 changedRoot = (TextBinding2) observable;
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    public long dirtyFlags;
}
