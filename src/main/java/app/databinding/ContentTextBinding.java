/*
 * Concrete binding for a layout with one text view and no bound expressions: executeBindings()
 * only clears dirtyFlags, and hasPendingBindings() reports whether invalidateAll() has set it
 * since.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public final class ContentTextBinding extends SingleTextBinding {

    /**
     * Maps the content view id to slot 1; this class's constructor receives its view directly
     * rather than through this table.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(com.obnotro.livchat.R.id.content, 1);
    }

    public long dirtyFlags;

    public ContentTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView content) {
        super(bindingComponent, root, content);
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Setting flag 1 makes hasPendingBindings() true until executeBindings() runs.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and value without storing it.
        return true;
    }
}
